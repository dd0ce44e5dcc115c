/*
 * Shows the user's orders in a pull-to-refresh, load-more list and sends each row's buttons to
 * payment, to the presenter's cancel and delete calls, or to the main screen. initView wires the
 * list, adapter and listeners, registers with EventBus and returns an XMOrderPresenter, which the
 * callbacks then reach through getPresenter(). Refresh, a TempRecord event and load-more all go
 * through the presenter, which answers through showOrders, onCancelled and onDeleted. The EventBus
 * registration made in initView is undone in onDestroy, so the two must stay paired.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMOrderDetailActivity;
import com.fenravel.xmhealth.activity.XMPayActivity;
import com.fenravel.xmhealth.adapter.XMOrderAdapter;
import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMOrderContract;
import com.fenravel.xmhealth.mvp.presenter.XMOrderPresenter;

import app.watch.model.TempRecord;
import app.util.ListUtils;
import app.api.ToastUtils;
import app.ui.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单
 */
public class XMOrderFragment extends XMBaseFragment<XMOrderContract.Presenter>
        implements XMOrderContract.OrderView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    public static final String ORDER_TYPE = "order_type";

    @BindView(R.id.item_list)
    public RecyclerView mList;

    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    public XMOrderAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.layout_order_fragment;
    }

    @Override
    public XMOrderContract.Presenter initView(View view) {
        // Without this registration onEvent is never called; it must be balanced by the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        mRefreshLayout.setOnRefreshListener(this);
        mList.setNestedScrollingEnabled(false);

        adapter = new XMOrderAdapter();
        adapter.bindToRecyclerView(mList);
        adapter.setOnLoadMoreListener(this);

        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {

                switch (view.getId()){

                    case R.id.to_pay:
                        // Price and id are turned into strings by concatenating an empty string
                        // before they go to the pay screen.
                        XMPayActivity.startWithPrice(getActivity(),
                                adapter.getItem(position).getOrderPrice()+"",
                                adapter.getItem(position).getId()+"");
                        break;

                    case R.id.to_pay_cancel_order:

                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonsVisibility(View.VISIBLE);

                        dialog.showConfirm(
                                "确定取消订单吗？",new MessageDialog.ConfirmCallback(){
                                    @Override
                                    public void onConfirm() {
                                        // Only the presenter call happens here; the success toast
                                        // comes later through onCancelled.
                                        getPresenter().cancelOrder(adapter.getItem(position).getId()+"");
                                    }
                                });

                        break;

                    case R.id.complete_pay_again:
                        if (adapter.getItem(position).getGoodList().size() > 1)
                            MainActivity.startMainWithTab(getActivity(), 3, 0);
                        else
                            MainActivity.startMainWithTab(getActivity(), 3, 0);
                        break;

                    case R.id.to_accept_confirm:

                        MessageDialog dialog1 = new MessageDialog(getActivity());
                        dialog1.setButtonsVisibility(View.VISIBLE);

                        dialog1.showConfirm(
                                "确定收货吗？",new MessageDialog.ConfirmCallback(){
                                    @Override
                                    public void onConfirm() {
                                        // Confirming receipt calls the presenter's deleteOrder,
                                        // and its success is reported through onDeleted.
                                        getPresenter().deleteOrder(adapter.getItem(position).getId()+"");
                                    }
                                });

                        break;

                    // These three buttons open the same main-screen tab (3, 0) that the
                    // repeat-purchase button opens.
                    case R.id.to_pay_stroll:
                    case R.id.to_send_stroll:
                    case R.id.to_accept_stroll:
                        MainActivity.startMainWithTab(getActivity(), 3, 0);
                        break;
                }
            }
        });

        return new XMOrderPresenter(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int status = adapter.getItem(position).getOrderStatus();
        String orderId = adapter.getItem(position).getId() + "";
        XMOrderDetailActivity.start(getActivity(), "from_order", status, orderId);
    }


    /**
     * Delivered on the main thread; the TempRecord's content is not read, and it only triggers the
     * same reload as a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TempRecord t) {
        getPresenter().selectStatus(1).loadOrders(true, false);
    }

    @Override
    public void onRefresh() {
        getPresenter().selectStatus(1).loadOrders(true, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes the flags (false, true), the opposite of the (true, false) used by refresh and by
        // onEvent.
        getPresenter().reloadOrders().loadOrders(false, true);
    }

    @Override
    public void showOrders(XMOrderListBean orders, boolean isRefresh, boolean isLoadMore) {
        int length = ListUtils.isEmpty(orders.getRecords()) ? 0 : orders.getRecords().size();

        if (isLoadMore) {
            if (length > 0) adapter.addData(orders.getRecords());
        } else {

            if (isRefresh) mRefreshLayout.setRefreshing(false);
            if (length == 0)
                adapter.setNewData(null);
            else
                adapter.setNewData(orders.getRecords());
        }

        // fewer than a full page means there is nothing more to load
        if (length < 10)
            adapter.loadMoreEnd(true);
        else
            adapter.loadMoreComplete();

        // Runs on every path, so the spinner also stops for load-more responses and when isRefresh
        // is false.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCancelled() {
        ToastUtils.show(getActivity(), "取消成功");
    }

    @Override
    public void onDeleted() {
        ToastUtils.show(getActivity(), "收货成功");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus stops delivering events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
