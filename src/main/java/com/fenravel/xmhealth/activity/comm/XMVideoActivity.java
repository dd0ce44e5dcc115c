/*
 * Shows a pull-to-refresh, load-more list of videos fetched from the server ten per page. onCreate
 * wires the adapter and listeners and loads page 1. onRefresh resets to page 1 and replaces the
 * list, while onLoadMoreRequested advances the page and appends. loadVideos posts the request and
 * hands the result to showVideos, which decides whether more pages may follow. Tapping an item
 * opens the detail screen with the whole loaded list and the tapped position.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMVideoAdapter;
import com.fenravel.xmhealth.bean.XMVideoBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import lib.health.core.net.handler.ActivityErrorHandler;
import app.api.ApiException;
import app.util.ListUtils;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

/**
 * 视频专栏
 */
public class XMVideoActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    public XMVideoAdapter adapter;
    /**
     * Last page requested. The error path steps back this field, not loadVideos' parameter of the
     * same name.
     */
    public int page = 1;

    @BindView(R.id.video_list)
    public RecyclerView videoList;

    @BindView(R.id.m_refresh)
    public XMSwipeRefreshLayout mRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new XMVideoAdapter();
        adapter.bindToRecyclerView(videoList);

        mRefresh.setOnRefreshListener(this);
        videoList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        adapter.setOnLoadMoreListener(this);

        page = 1;
        loadVideos(1, false, false);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, XMVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 加载专栏的列表数据
     */
    private void loadVideos(int page, boolean isRefresh, boolean isLoadMore) {
        // Results arrive on the main thread and are dropped once the activity is gone.
        RxHttp.postJson("/samplehealth/app/user/healthy/videos")
                .add("page", page)
                .add("limit", 10)
                .add("type", 1)
                .asResponse(XMVideoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    showVideos(data, isRefresh, isLoadMore);
                }, throwable -> {
                    // On failure the spinner stops. A failed load-more also steps the page back
                    // and puts the adapter into its retry state before the error is reported.
                    mRefresh.setRefreshing(false);
                    if (isLoadMore) {
                        this.page--;
                        adapter.loadMoreFail();
                    }
                    new ActivityErrorHandler(this).accept(throwable);
                });
    }

    /**
     * 显示专栏数据列表
     *
     * @param data
     * @param isRefresh
     * @param isLoadMore
     */
    private void showVideos(XMVideoBean data, boolean isRefresh, boolean isLoadMore) {
        // A null or empty record list counts as 0.
        int count = ListUtils.isEmpty(data.getRecords()) ? 0 : data.getRecords().size();

        //1.结束刷新或加载更多
        if (isLoadMore) {
            if (count > 0) {
                adapter.addData(data.getRecords());
            }
        } else {
            if (isRefresh) mRefresh.setRefreshing(false);
            if (count == 0) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(data.getRecords());
            }
        }

        // Fewer rows than the page size of 10 marks the last page. For example, 7 rows end loading
        // and hide the footer, while exactly 10 rows allow a request for the next page.
        if (count < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }

        // Stops the spinner on every path, including load-more, where isRefresh is false.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's full data list, so the detail screen gets everything loaded so far.
        XMVideoDetailActivity.start(this, this.adapter.getData(), position);
    }

    public void handleEvent(ApiException event) throws Exception {
        event.show(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // On a failed request the increment is undone, so the next load-more asks for the same
        // page again.
        page++;
        loadVideos(page, false, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadVideos(1, true, false);
    }
}
