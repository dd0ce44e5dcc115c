/*
 * Displays one order and lets the user act on it according to its status. The presenter loads the
 * order and passes it to showOrder, which picks the status text and the single action panel to
 * show; button clicks then go back to the presenter to pay, cancel or confirm receipt, and the
 * results return through onCancelled and onConfirmed. The activity listens on EventBus from
 * createPresenter until onDestroy and reloads the order on each TempRecord event. Back navigation
 * opens the main screen instead of the previous one when the presenter's getOrderNo returns one of
 * two marker strings.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMOrderDetailContract;
import com.fenravel.xmhealth.mvp.presenter.XMOrderDetailPresenter;
import com.fenravel.xmhealth.view.XMOrderDetailView;
import com.fenravel.xmhealth.view.XMOrderInfoView;

import app.watch.model.TempRecord;
import app.ui.dialog.MessageDialog;
import app.api.ToastUtils;
import app.util.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class XMOrderDetailActivity extends XMBaseActivity<XMOrderDetailContract.Presenter> implements XMOrderDetailContract.OrderDetailView {
    @BindView(R.id.order_status)
    public TextView orderStatus;
    @BindView(R.id.default_address)
    public TextView defaultAddress;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.name_layout)
    public LinearLayout nameLayout;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.order_detail_view)
    public XMOrderDetailView orderDetailView;
    @BindView(R.id.order_info_view)
    public XMOrderInfoView orderInfoView;
    @BindView(R.id.complete_pay_again)
    public TextView completePayAgain;
    @BindView(R.id.type_complete)
    public ConstraintLayout typeComplete;
    @BindView(R.id.to_pay)
    public TextView toPay;
    @BindView(R.id.to_pay_stroll)
    public TextView toPayStroll;
    @BindView(R.id.to_pay_cancel_order)
    public TextView toPayCancelOrder;
    @BindView(R.id.type_to_pay)
    public ConstraintLayout typeToPay;
    @BindView(R.id.to_send_stroll)
    public TextView toSendStroll;
    @BindView(R.id.type_to_send)
    public ConstraintLayout typeToSend;
    @BindView(R.id.to_accept_confirm)
    public TextView toAcceptConfirm;
    @BindView(R.id.to_accept_stroll)
    public TextView toAcceptStroll;
    @BindView(R.id.type_to_accept)
    public ConstraintLayout typeToAccept;
    @BindView(R.id.other_cancel)
    public TextView otherCancel;
    @BindView(R.id.type_other)
    public ConstraintLayout typeOther;

    /**
     * Packs three extras into the Intent: the caller tag, a pay-status int and the order id as a
     * String; callers should open this screen through here so the keys stay consistent.
     */
    public static void start(Context context, String fromClass, int payStatus, String itemID) {
        Intent intent = new Intent(context, XMOrderDetailActivity.class);
        intent.putExtra("extra_from_class", fromClass);
        intent.putExtra("extra_from", payStatus);
        intent.putExtra("extra_orderid", itemID);
        context.startActivity(intent);
    }

    @Override
    public void showOrder(XMOrderListBean.RecordsBean order) {
        // All three action panels are hidden first so that only the one for the current status
        // shows, even when a reloaded order arrives with a different status.
        typeToPay.setVisibility(View.GONE);
        typeToSend.setVisibility(View.GONE);
        typeToAccept.setVisibility(View.GONE);

        // Codes 401 and 402 share one branch, and any code not listed falls to the closed text.
        // The flag passed to showOrderInfo is true for 101, 201 and the default case, false for
        // 301, 401 and 402.
        switch (order.getOrderStatus()) {
            case 101:
                orderStatus.setText("待付款");
                typeToPay.setVisibility(View.VISIBLE);

                orderInfoView.showOrderInfo(order, true);
                break;
            case 201:
                orderStatus.setText("待发货");
                typeToSend.setVisibility(View.VISIBLE);
                orderInfoView.showOrderInfo(order, true);
                break;
            case 301:
                orderStatus.setText("待收货");

                typeToAccept.setVisibility(View.VISIBLE);
                orderInfoView.showOrderInfo(order, false);
                break;
            case 401:
            case 402:
                orderStatus.setText("已完成");
                orderInfoView.showOrderInfo(order, false);
                break;
            default:
                orderStatus.setText("已关闭");
                orderInfoView.showOrderInfo(order, true);
                break;
        }

        // Receiver fields are filled the same way for every status.
        address.setText(order.getReceiverAddress());
        name.setText(order.getReceiverName());
        phone.setText(order.getReceiverMobile());

        orderDetailView.setData(order);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 2, getResources().getColor(R.color.color_f8f8f8), 255, true);
    }

    @Override
    public void onCancelled() {
        ToastUtils.show(this, "取消成功");

    }

    @Override
    public XMOrderDetailContract.Presenter createPresenter() {
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep the destroyed activity reachable and keep delivering events to it.
        EventBus.getDefault().register(this);
        return new XMOrderDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_order_detail;
    }

    @Override
    public void onConfirmed() {
        ToastUtils.show(this, "收货成功");
    }

    @Override
    public void onBackButtonClick(View v) {
        // Both marker values open the main screen with tab arguments 3 and 0 instead of closing;
        // any other value, including null, takes the default back behavior, since equals is called
        // on the literal.
        if("from_pay_after".equals(getPresenter().getOrderNo())){
            MainActivity.startMainWithTab(this, 3, 0);
        }else if("from_pay_before".equals(getPresenter().getOrderNo())){
            MainActivity.startMainWithTab(this, 3, 0);
        }else{
            super.onBackButtonClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors onBackButtonClick so the system back key and the toolbar button lead to the same
        // place.
        if("from_pay_after".equals(getPresenter().getOrderNo())){
            MainActivity.startMainWithTab(this, 3, 0);
        }else if("from_pay_before".equals(getPresenter().getOrderNo())){
            MainActivity.startMainWithTab(this, 3, 0);
        }else{
            super.onBackPressed();
        }
    }

    @OnClick({R.id.to_pay, R.id.to_pay_stroll, R.id.to_pay_cancel_order, R.id.to_send_stroll, R.id.to_accept_confirm, R.id.to_accept_stroll, R.id.other_cancel})
    public void onViewClicked(View view) {
        // Each action reads the current order from the presenter, so an order must already be
        // loaded before these buttons are used.
        switch (view.getId()) {
            case R.id.to_pay://去支付
                // Price and id are turned into Strings by concatenating them with an empty string.
                XMPayActivity.startWithPrice(this, getPresenter().getOrder().getOrderPrice() + "", getPresenter().getOrder().getId() + "");
                break;
            case R.id.to_pay_stroll:
                MainActivity.startMainWithTab(this, 3, 0);
                break;
            case R.id.to_pay_cancel_order://取消订单
                // Cancellation runs only after the user confirms in the dialog, and the order id
                // is read again at that moment.
                MessageDialog dialog = new MessageDialog(this);
                dialog.setButtonsVisibility(0);
                dialog.showConfirm("确定取消订单吗？", new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getPresenter().cancelOrder(getPresenter().getOrder().getId() + "");
                    }
                });
                break;
            case R.id.to_accept_confirm:
                //确认收货
                MessageDialog v = new MessageDialog(this);
                v.setButtonsVisibility(0);
                v.showConfirm("确定收货吗？", new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getPresenter().confirmReceipt(getPresenter().getOrder().getId() + "");
                    }
                });
                break;
            // Both browse buttons, like to_pay_stroll, open the main screen with the same tab
            // arguments.
            case R.id.to_accept_stroll:
            case R.id.to_send_stroll:
                MainActivity.startMainWithTab(this, 3, 0);
                break;
            case R.id.other_cancel:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no further TempRecord events reach the activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TempRecord event) {
        getPresenter().loadOrder();
    }
}
