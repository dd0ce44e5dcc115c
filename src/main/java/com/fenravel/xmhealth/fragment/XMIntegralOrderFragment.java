/*
 * Shows a paged list of integral orders, filtered by a status taken from the fragment arguments,
 * with pull-to-refresh and load-more. initView reads ARG_ORDER_TYPE and requests page 1. onRefresh
 * resets pageNo to 1, and onLoadMoreRequested advances it before requesting. handleOrderPage
 * either replaces the list or appends to it, then updates the load-more state. pageNo is shared by
 * these paths and is rolled back when a load-more fails. An OrderReceivedEvent triggers a refresh,
 * and tapping a row opens that order's detail screen.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.integral.XMIntegralOrderDetailActivity;
import com.fenravel.xmhealth.adapter.XMIntegralOrderAdapter;
import com.fenravel.xmhealth.bean.XMIntegralOrderBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import health.common.core.callback.IntegralOrderErrorCallback;
import com.fenravel.xmhealth.event.OrderReceivedEvent;
import app.api.ApiException;
import app.util.ListUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class XMIntegralOrderFragment extends XMBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.item_list)
    public RecyclerView mList;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefresh;
    public XMIntegralOrderAdapter adapter;
    /**
     * The most recently requested page number, 1-based.
     */
    public int pageNo = 1;
    public static final String ARG_ORDER_TYPE = "integral_order_type";
    public int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_order;
    }

    @Override
    public XMBasePresenter initView(View view) {
        EventBus.getDefault().register(this);
        mRefresh.setOnRefreshListener(this);
        adapter = new XMIntegralOrderAdapter();
        adapter.bindToRecyclerView(mList);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mList.setAdapter(adapter);
        // The arguments must be present; if the key is missing, getInt gives 0, which sends no
        // status filter.
        orderType = getArguments().getInt(ARG_ORDER_TYPE);
        loadOrders(1, false, false);
        return super.initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderReceivedEvent event) {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        loadOrders(1, true, false);
    }

    public void checkLogin(ApiException apiError) throws Exception {
        apiError.show(getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so with pageNo at 1 this requests page 2 and leaves pageNo at 2.
        loadOrders(++pageNo, false, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so this.adapter is used to read the tapped record's id.
        XMIntegralOrderDetailActivity.start(getActivity(), this.adapter.getItem(position).getId());
    }

    private void loadOrders(final int current, final boolean hasRefresh, final boolean isLoadMore) {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();

        try {
            page.put("current", current);
            // The page size of 10 must match the threshold of 10 in handleOrderPage, which decides
            // whether more pages exist.
            page.put("size", 10);
            // orderType 0 sends no orderStatus and so lists every order; otherwise the status sent
            // is one less than the type, for example type 3 sends orderStatus 2.
            if (orderType - 1 >= 0) {
                params.put("orderStatus", orderType - 1);
            }
            jsonObject.put("params", params);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxHttp.postJson("/vendor/app/integral/order/list").addAll(jsonObject.toString())
                .asResponse(XMIntegralOrderBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> handleOrderPage(data, hasRefresh, isLoadMore), throwable -> {
                    mRefresh.setRefreshing(false);
                    if (isLoadMore) {
                        // Undoes the increment from onLoadMoreRequested, so the next load-more
                        // asks for the same page again.
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                    new IntegralOrderErrorCallback(this).accept(throwable);
                });
    }

    private void handleOrderPage(XMIntegralOrderBean data, boolean hasRefresh, boolean isLoadMore) {

        // A null or empty record list counts as 0.
        int count = ListUtils.isEmpty(data.getRecords()) ? 0 : data.getRecords().size();
        if (isLoadMore) {
            if (count > 0) {
                adapter.addData(data.getRecords());
            }
        } else {
            if (hasRefresh) {
                mRefresh.setRefreshing(false);
            }
            if (count == 0) {
                // Passing null clears the list, so a refresh that returns nothing empties any rows
                // shown before.
                adapter.setNewData(null);
            } else {
                adapter.setNewData(data.getRecords());
            }
        }
        // Fewer than 10 records means this was the last page; for example, 7 records ends
        // load-more. If the last page holds exactly 10, one more request returns 0 records and
        // then ends it.
        if (count < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // The spinner is stopped on every success path, including load-more.
        mRefresh.setRefreshing(false);
    }
}
