/*
 * Shows the user's integral exchange order records as a paged list with pull-to-refresh and
 * load-more. loadRecords posts a JSON body with an empty params object and a page object holding
 * the page number and a page size of 10. Its flags decide whether the response replaces the
 * adapter data or is appended to it. pageIndex is shared state: onRefresh resets it to 1,
 * onLoadMoreRequested increments it before fetching, and a failed load-more decrements it.
 */
package com.fenravel.xmhealth.activity.integral;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMExchangeRecordAdapter;
import com.fenravel.xmhealth.bean.XMIntegralOrderBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import app.api.ApiException;
import app.api.OnError;
import app.util.ListUtils;
import com.rxjava.rxlife.RxLife;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class XMExchangeRecordActivity extends XMBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;

    public XMExchangeRecordAdapter adapter;

    /**
     * Number of the page last requested; numbering starts at 1.
     */
    public int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, XMExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_exchange_record;
    }

    @Override
    public XMBasePresenter createPresenter() {
        adapter = new XMExchangeRecordAdapter();
        adapter.bindToRecyclerView(list);
        adapter.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        list.setAdapter(adapter);
        // The first load asks for page 1 with both flags false, so the results replace the list.
        loadRecords(1,false, false);
        return super.createPresenter();
    }

    private void loadRecords(int pageNum, boolean isRefresh, final boolean isLoadMore) {
        JSONObject object = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject pager = new JSONObject();
        try {
            pager.put("current", pageNum);// 页码
            pager.put("size", 10);// 页大小
            object.put("params", params);
            object.put("page", pager);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/fenravel/app/integral/order/list").addAll(object.toString())
                .asResponse(XMIntegralOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // A null or empty record list is treated as a size of 0.
                    int size = 0;
                    if (!ListUtils.isEmpty(bean.getRecords())) {
                        size = bean.getRecords().size();
                    }
                    if (isLoadMore) {
                        if (size > 0) {
                            adapter.addData(bean.getRecords());
                        }
                    } else {
                        if (isRefresh) {
                            mRefresh.setRefreshing(false);
                        }
                        if (size == 0) {
                            // Passing null clears the list when the first page or a refreshed page
                            // comes back empty.
                            adapter.setNewData(null);
                        } else {
                            adapter.setNewData(bean.getRecords());
                        }
                    }
                    // A page with fewer than 10 records is treated as the last one. For example, 7
                    // records call loadMoreEnd, while a full page of 10 calls loadMoreComplete so
                    // another page can be requested.
                    if (size < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    mRefresh.setRefreshing(false);
                }, (OnError) error -> {
                    mRefresh.setRefreshing(false);
                    if (isLoadMore) {
                        // Undoes the increment made in onLoadMoreRequested, so a retry asks for
                        // the same page again.
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                    handleAuthError(error);
                });
    }

    /**
     * Shows any request error through ApiException.show.
     */
    public void handleAuthError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 has loaded, this raises pageIndex to 2 and requests page 2 to
        // append.
        pageIndex++;
        loadRecords(pageIndex, false, true);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 and replaces the current data.
        pageIndex = 1;
        loadRecords(pageIndex, true, false);
    }
}
