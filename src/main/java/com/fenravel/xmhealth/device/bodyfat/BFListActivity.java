/*
 * Shows a paged list of body-fat scale records from the server and opens each one, or a blank
 * form, in BFUpdateActivity. onCreate wires the swipe-refresh, the toolbar and the adapter, then
 * loads page 1. Pull-to-refresh, a DataChangedEvent from EventBus and the adapter's load-more
 * request all go through loadPage with different flags. loadPage hands each reply to applyRecords,
 * which replaces or appends rows and decides whether more pages may be asked for. The page field
 * is the shared cursor: it is reset to 1 on every reload, pre-incremented on load-more and rolled
 * back when that request fails.
 */
package com.fenravel.xmhealth.device.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.bf.BFListBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;

import app.api.ApiException;
import app.health.base.event.DataChangedEvent;
import app.health.base.http.callback.BFListErrorCallback;
import app.util.ListUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

public class BFListActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;

    /**
     * The 1-based number of the page last requested.
     */
    public int page = 1;
    public BFListAdapter adapter;

    /**
     * The flags pick one of three modes: (false,false) for the first load and event reloads,
     * (true,false) for pull-to-refresh, and (false,true) for load-more. The body sent is
     * {"page":{"current":page,"size":10}}.
     */
    private void loadPage(int page, boolean isRefresh, boolean isLoadMore) {
        JSONObject requestBody = new JSONObject();
        JSONObject pageBody = new JSONObject();
        try {
            pageBody.put("current", page);
            // The page size of 10 must match the size < 10 end-of-list test in applyRecords.
            pageBody.put("size", 10);
            requestBody.put("page", pageBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/fenravel/app/device/bodyFatScale/json/page")
                .addAll(requestBody.toString())
                .asResponse(BFListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        item -> applyRecords(item, isRefresh, isLoadMore),
                        throwable -> {
                            refresh.setRefreshing(false);
                            if (isLoadMore) {
                                // Undoes the pre-increment from onLoadMoreRequested so the next
                                // load-more asks for the same page again. For example, a failed
                                // request for page 3 leaves page at 2.
                                this.page--;
                                adapter.loadMoreFail();
                            }
                            new BFListErrorCallback(this).accept(throwable);
                        }
                );
    }

    private void applyRecords(BFListBean item, boolean isRefresh, boolean isLoadMore) {
        // Null or empty records both count as 0.
        int size = ListUtils.isEmpty(item.getRecords()) ? 0 : item.getRecords().size();
        if (isLoadMore) {
            if (size > 0) adapter.addData(item.getRecords());
        } else {
            if (isRefresh) refresh.setRefreshing(false);
            if (size == 0) {
                // An empty first page or refresh clears the list instead of keeping the old rows.
                adapter.setNewData(null);
            } else {
                adapter.setNewData(item.getRecords());
            }
        }
        // A short page means there is nothing more to load. A page of 10 rows keeps load-more
        // active, while 7 rows ends it. If the last page holds exactly 10 rows, one more request
        // follows, returns 0 rows and then ends the list.
        if (size < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        refresh.setRefreshing(false);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BFListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bf_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BFUpdateActivity.start(this, this.adapter.getItem(position).getJson());
    }

    public void handleError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so that page holds the number being requested; loadPage undoes this on
        // failure.
        loadPage(++page, false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        refresh.setOnRefreshListener(this);

        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BFUpdateActivity.start(BFListActivity.this, null);
            }
        });

        adapter = new BFListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        list.setAdapter(adapter);
        adapter.bindToRecyclerView(list);

        page = 1;
        loadPage(1, false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus.getDefault().register(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataChangedEvent e) {
        // BFUpdateActivity hands a DataChangedEvent to EventBus after a successful save. The list
        // reloads from page 1 without showing the refresh spinner.
        page = 1;
        loadPage(page, false, false);
    }

    @Override
    public void onRefresh() {
        // Restarts paging so that the fresh first page replaces everything loaded so far.
        page = 1;
        loadPage(1, true, false);
    }
}
