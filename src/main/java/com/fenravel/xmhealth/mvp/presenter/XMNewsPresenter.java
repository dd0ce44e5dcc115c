/*
 * Loads messages ten at a time. selectTab sets the page and refreshNews adds one to it; both
 * return the presenter so loadNews can be chained after them. start loads page 1. Successes go to
 * showNews, and errors go to the view's showNewsList together with the refresh flag.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;

import com.fenravel.xmhealth.bean.XMNewsBean;
import com.fenravel.xmhealth.mvp.contract.XMNewsContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMNewsPresenter extends XMNewsContract.Presenter {
    public int page;

    public XMNewsPresenter(@NonNull XMNewsContract.NewsView view) {
        super(view);
    }

    @Override
    public void start() {
        // loadNews takes loadMore first and refresh second; both are false for the first load of
        // page 1.
        selectTab(1).loadNews(false, false);
    }

    @Override
    public XMNewsPresenter loadNews(boolean loadMore, boolean refresh) {
        // page and limit are sent as strings, for example "1" and "10".
        RxHttp.postJson("/fenravel/app/user/message")
                .add("page", page + "")
                .add("limit", 10 + "")
                .asResponse(XMNewsBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        bean -> getView().showNews(bean, loadMore, refresh),
                        (OnError) error -> notifyLoadError(refresh, error)
                );
        return this;
    }



    @Override
    public XMNewsPresenter selectTab(int i) {
        // Despite the name, the argument is a page number, not a tab index.
        page = i;
        return this;
    }

    // Advances to the next page
    @Override
    public XMNewsContract.Presenter refreshNews() {
        page++;
        return this;
    }

    /**
     * The error is passed to the view rather than shown here, so the view decides how to present
     * it for a refresh or a normal load.
     */
    public void notifyLoadError(boolean refresh, ApiException onError) throws Exception {
        getView().showNewsList(refresh, onError);
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
