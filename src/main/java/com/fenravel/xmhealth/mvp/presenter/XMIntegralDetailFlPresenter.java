/*
 * Loads integral detail records a page at a time for one flag value and hands each page to the
 * view. loadPage sets the page and nextPage adds one to it; both return the presenter so
 * loadDetail can be chained after them. start goes back to page 1 and loads with both view flags
 * false. Errors are displayed by the exception's own show method.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;

import com.fenravel.xmhealth.bean.XMIntegralDetailBean;
import com.fenravel.xmhealth.mvp.contract.XMIntegralDetailFContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMIntegralDetailFlPresenter extends XMIntegralDetailFContract.Presenter {
    /**
     * page is sent unchanged with every request; flag is fixed by the constructor and sent with
     * every request.
     */
    public int page, flag;

    public XMIntegralDetailFlPresenter(@NonNull XMIntegralDetailFContract.IntegralDetailView view, int flag) {
        super(view);
        this.flag = flag;
    }

    // Advances to the next page
    @Override
    public XMIntegralDetailFContract.Presenter nextPage() {
        // Only moves the cursor and loads nothing, so a call to loadDetail must follow; after
        // start, page 1 becomes 2.
        page++;
        return this;
    }

    @Override
    public XMIntegralDetailFContract.Presenter loadPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public void loadDetail(final boolean isRefresh, final boolean isLoadMore) {
        // Asks for 10 records per page. isRefresh and isLoadMore are not sent; they are passed
        // back to showDetail untouched. RxLife.toMain ties the request to the activity and
        // delivers the result on the main thread.
        RxHttp.postJson("/fenravel/app/integral/details")
                .add("page", page)
                .add("limit", 10)
                .add("flag", flag)
                .asResponse(XMIntegralDetailBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        bean -> getView().showDetail(bean, isRefresh, isLoadMore),
                        (OnError) XMIntegralDetailFlPresenter::showError
                );
    }

    /**
     * Static, so it fits the OnError cast used in loadDetail.
     */
    public static void showError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {
        loadPage(1)
                .loadDetail(false, false);
    }

    @Override
    public void restoreState(Bundle state) {

    }

}
