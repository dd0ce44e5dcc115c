/*
 * Shows a paged list of points-mall goods with pull-to-refresh and load-more, opening a goods
 * detail screen on tap and an exchange record screen from the toolbar's right text. loadData
 * builds a JSON body holding the page number and a fixed page size of 10, posts it, and passes the
 * result to onDataLoaded. onDataLoaded either appends a page or replaces the list with a header
 * item followed by the records. The shared page field holds the last page requested: onRefresh
 * resets it to 1, onLoadMoreRequested increments it, and a failed load-more decrements it so the
 * next attempt asks for the same page.
 */
package com.fenravel.xmhealth.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMIntegralMallAdapter;
import com.fenravel.xmhealth.bean.XMIntegralMallBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMToolbar;

import app.util.ListUtils;
import com.rxjava.rxlife.RxLife;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.OnError;
import rxhttp.RxHttp;

public class XMIntegralMallListActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_goods_list)
    public RecyclerView mGoodsList;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;

    public XMIntegralMallAdapter adapter;

    /**
     * Page counter for the server query, starting at 1. It changes before each request is sent,
     * not after the request succeeds.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_integral_mall_list;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, XMIntegralMallListActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new XMIntegralMallAdapter();
        adapter.bindToRecyclerView(mGoodsList);
        mGoodsList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        toolbar.setOnClickRightTv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMExchangeRecordActivity.start(XMIntegralMallListActivity.this);
            }
        });
        page = 1;
        loadData(page, false, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items with layout type 1 open a detail screen. The header item inserted in
        // onDataLoaded has type 0, so tapping it does nothing.
        if (this.adapter.getItem(position).getLayoutType() == 1){
            XMIntegralMallDetailActivity.start(this, this.adapter.getItem(position).getId());
        }
    }

    @Override
    public XMBasePresenter createPresenter() {
        return super.createPresenter();
    }


    /**
     * isRefresh and isLoadMore choose how onDataLoaded merges the response. The first load passes
     * false for both, so it takes the same replace path as a refresh.
     */
    private void loadData(int currentPage, boolean isRefresh, boolean isLoadMore) {
        JSONObject object = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        try {
            page.put("current", currentPage);
            // Page size 10 must match the threshold in onDataLoaded that decides whether more
            // pages exist.
            page.put("size", 10);
            params.put("name", "");
            params.put("type", "");
            params.put("status", "");
            object.put("params", params);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/demo/app/integral/index")
                .addAll(object.toString())
                .asResponse(XMIntegralMallBean.class)
                .to(RxLife.toMain(this))
                .subscribe(xmIntegralMallBean -> onDataLoaded(xmIntegralMallBean, isRefresh, isLoadMore),
                        (OnError) error -> {
                            error.show(this);
                            mRefresh.setRefreshing(false);
                            // Rolling the page back keeps a failed load-more from skipping a page.
                            // For example, if page 2 fails, the next request asks for page 2
                            // again.
                            if (isLoadMore) {
                                this.page--;
                                adapter.loadMoreFail();
                            }
                        });


    }

    private void onDataLoaded(XMIntegralMallBean userScoreInfo, boolean isRefresh, boolean isLoadMore){
        // Records are counted before the header is inserted, so a page of 10 goods counts as 10,
        // not 11. A null or empty list counts as 0.
        int pageNum = ListUtils.isEmpty(userScoreInfo.getRecords()) ? 0 : userScoreInfo.getRecords().size();
        if (isLoadMore){
            if (pageNum>0){
                adapter.addData(userScoreInfo.getRecords());
            }
        }else {
            if (isRefresh){
                mRefresh.setRefreshing(false);
            }
            // On a first load or a refresh with no records, the list is cleared rather than left
            // showing old data.
            if (pageNum==0){
                adapter.setNewData(null);
            }else {
                // header item shown above the goods list
                XMIntegralMallBean.RecordsBean headBean = new XMIntegralMallBean.RecordsBean();
                headBean.setLayoutType(0);
                // The header is put at index 0 of the response list itself, and that list then
                // becomes the adapter's data.
                userScoreInfo.getRecords().add(0, headBean);
                adapter.setNewData(userScoreInfo.getRecords());
            }

        }
        // Fewer than 10 records marks the last page. With 7 records, load-more ends. With exactly
        // 10, load-more stays enabled for another request, even if that next page turns out empty.
        if(pageNum < 10){
            adapter.loadMoreEnd(true);
        }else{
            adapter.loadMoreComplete();
        }
        // This runs on every path, so the spinner also stops after a load-more or the first load.
        mRefresh.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, and the error path in loadData undoes this
        // if the request fails.
        page++;
        loadData(page, false, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(page, true, false);
    }
}
