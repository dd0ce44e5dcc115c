/*
 * Draws each order as a card with the order number and prices, a nested goods list and one of five
 * action panels chosen by order status. Every action button is registered as a child click on each
 * bind, so the host's child-click handler gets the row position and the view id. Statuses 101, 201
 * and 301 each have their own panel, 401 and 402 share the finished panel, and any other value
 * shows the closed panel.
 */
package com.fenravel.xmhealth.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMOrderListBean;

public class XMOrderAdapter extends BaseQuickAdapter<XMOrderListBean.RecordsBean, BaseViewHolder> {
    public static final int STATUS_PENDING_PAY = 101; // 待付款
    public static final int STATUS_PENDING_SEND = 201; // 待发货
    public static final int STATUS_PENDING_ACCEPT = 301; // 待收货
    public static final int STATUS_FINISHED = 401; // 完成
    /**
     * Handled exactly like STATUS_FINISHED in convert.
     */
    public static final int STATUS_FINISHED_ALT = 402;

    public XMOrderAdapter() {
        super(R.layout.item_my_order);
    }

    @Override
    public void convert(BaseViewHolder helper, XMOrderListBean.RecordsBean item) {
        TextView orderNo = helper.getView(R.id.order_no); // 单号
        TextView orderStatus = helper.getView(R.id.order_des); // 状态指示
        RecyclerView goodsList = helper.getView(R.id.rv_order); // 物品列表
        TextView expressFee = helper.getView(R.id.order_express_fee); // 邮费
        TextView orderPrice = helper.getView(R.id.order_price); // 订单价格

        ConstraintLayout completePay = helper.getView(R.id.type_complete);
        ConstraintLayout pending = helper.getView(R.id.type_to_pay);
        ConstraintLayout toAccept = helper.getView(R.id.type_to_accept);
        ConstraintLayout toSend = helper.getView(R.id.type_to_send);
        ConstraintLayout other = helper.getView(R.id.type_other);

        orderNo.setText("订单信息：" + item.getOrderSn());
        // The "" prefix turns the values into text as returned, with no currency symbol or
        // formatting added.
        expressFee.setText("" + item.getFreightPrice());
        orderPrice.setText("" + item.getOrderPrice());

        // Each bind creates a new inner adapter for the goods of this order, so a recycled card
        // never keeps the goods of the previous order.
        XMOrderItem2Adapter adapter = new XMOrderItem2Adapter();
        goodsList.setAdapter(adapter);
        // The inner list does not scroll by itself, so it moves with the outer list.
        goodsList.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(goodsList);
        adapter.setNewData(item.getGoodList());

        // 点击事件
        helper.addOnClickListener(R.id.complete_pay_again)
                .addOnClickListener(R.id.to_pay)
                .addOnClickListener(R.id.to_pay_stroll)
                .addOnClickListener(R.id.to_pay_cancel_order)
                .addOnClickListener(R.id.to_send_stroll)
                .addOnClickListener(R.id.to_accept_confirm)
                .addOnClickListener(R.id.to_accept_stroll)
                .addOnClickListener(R.id.other_cancel);
        // Each case sets the visibility of all five panels, because a recycled card keeps whatever
        // its last status showed; in every case exactly one panel ends up visible.
        switch (item.getOrderStatus()) {
//                    待付款
            case STATUS_PENDING_PAY:
                orderStatus.setText("待付款");

                completePay.setVisibility(View.GONE);
                pending.setVisibility(View.VISIBLE);
                toAccept.setVisibility(View.GONE);
                toSend.setVisibility(View.GONE);
                other.setVisibility(View.GONE);

                break;
//                    待发货
            case STATUS_PENDING_SEND:
                orderStatus.setText("待发货");

                completePay.setVisibility(View.GONE);
                pending.setVisibility(View.GONE);
                toAccept.setVisibility(View.GONE);
                toSend.setVisibility(View.VISIBLE);
                other.setVisibility(View.GONE);
                break;
//                   待收货
            case STATUS_PENDING_ACCEPT:
                orderStatus.setText("待收货");

                completePay.setVisibility(View.GONE);
                pending.setVisibility(View.GONE);
                toAccept.setVisibility(View.VISIBLE);
                toSend.setVisibility(View.GONE);
                other.setVisibility(View.GONE);
                break;
//                    完成
            case STATUS_FINISHED_ALT:
            // Status 402 falls through to this case and shows the same finished panel.
            case STATUS_FINISHED:
                orderStatus.setText("已完成");

                completePay.setVisibility(View.VISIBLE);
                pending.setVisibility(View.GONE);
                toAccept.setVisibility(View.GONE);
                toSend.setVisibility(View.GONE);
                other.setVisibility(View.GONE);
                break;
//                    其他
            default:
                // Any status not listed above lands here; for example 102 or 0 shows the closed
                // label and panel.
                orderStatus.setText("已关闭");

                completePay.setVisibility(View.GONE);
                pending.setVisibility(View.GONE);
                toAccept.setVisibility(View.GONE);
                toSend.setVisibility(View.GONE);
                other.setVisibility(View.VISIBLE);
                break;
        }
    }
}
