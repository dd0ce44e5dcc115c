/*
 * Loads one page of shop goods, with no category or sort filter, and passes it to the view with a
 * leading placeholder record. page is shared paging state: selectCategory sets it, resetFilter
 * advances it by one, and loadStore reads it. Request errors go to the shared store consumer.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMHomeStoreBean;
import com.fenravel.xmhealth.mvp.contract.XMHomeStoreFContract;

import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.mvp.consumers.HomeStoreConsumer;

import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class XMHomeStoreFPresenter extends XMHomeStoreFContract.Presenter {
    /**
     * Never initialised, so it starts at 0 and start loads page 0.
     */
    public int page;

    public XMHomeStoreFPresenter(@NonNull XMHomeStoreFContract.HomeStoreView view) {
        super(view);
    }

    public static void showGoodsListError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void loadStore(boolean loadMoreCategory,boolean loadMoreStore) {
        JSONObject param = new JSONObject();
        JSONObject pageParam = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            pageParam.put("current", page);
            // Ten goods per page, with empty strings for the category and both sort fields.
            pageParam.put("size", 10);
            condition.put("categoryId", "");
            condition.put("orderByPrice", "");
            condition.put("orderBySales", "");
            param.put("params",condition);
            param.put("page",pageParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/acme/app/shop/good/list")
                .addAll(param.toString())
                .asResponse(XMHomeStoreBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    // Inserts a type-0 record at index 0 of the response's own list, so the view
                    // sees it ahead of the real goods.
                    XMHomeStoreBean.RecordsBean item = new XMHomeStoreBean.RecordsBean();
                    item.setType(0);
                    data.getRecords().add(0,item);
                    getView().showStore(data,loadMoreCategory,loadMoreStore);
                }, HomeStoreConsumer.INSTANCE);
    }

    @Override
    public XMHomeStoreFContract.Presenter resetFilter() {
        // Moves to the next page and returns this so it can be chained with loadStore.
        page += 1;
        return this;
    }

    @Override
    public XMHomeStoreFContract.Presenter selectCategory(int page) {
        // Only replaces the page index with the argument and returns this.
        this.page = page;
        return this;
    }

    @Override
    public void start() {
        loadStore(false,false);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
