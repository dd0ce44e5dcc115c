/*
 * Covers the my-orders screen and the order detail against the server's order table. Orders are
 * created through orderThermometer, and ship marks one as shipped directly in the store. tab
 * returns each status fragment, and both lists are awaited before rows are read. Cancel is checked
 * in the order status, the stock and the relabelled row. The detail test confirms receipt of a
 * shipped order.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMOrderDetailActivity;
import com.fenravel.xmhealth.activity.comm.XMMyOrderActivity;
import com.fenravel.xmhealth.fragment.XMOrderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/**
 * J18: my orders list the server's orders by status; an unpaid one is cancelled from the list and
 * a row opens its detail, where a shipped order's receipt is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMyOrdersTest extends ShopTestBase {

    /**
     * Moves the order to status 301 and gives it the courier name and number that the detail
     * screen shows.
     */
    private void ship(long orderId) {
        synchronized (server.store) {
            JsonObject order = server.store.orders.get(orderId);
            order.addProperty("orderStatus", 301);
            order.addProperty("shipCompanyName", "顺丰速运");
            order.addProperty("shipExpressNum", "SF1000");
        }
    }

    /**
     * Reads the stored order status under the store lock.
     */
    private long status(long orderId) {
        synchronized (server.store) {
            return Table.num(server.store.orders.get(orderId), "orderStatus");
        }
    }

    @Test
    public void listsByStatusCancelsAnUnpaidOrderAndOpensTheDetail() throws Exception {
        long unpaid = orderThermometer();
        // The second order is created right after the unpaid one and is then shipped, so its id is
        // one higher.
        ship(orderThermometer());
        XMMyOrderActivity screen = open(XMMyOrderActivity.class, new Intent());
        // Fragments are told apart by their order_type argument: 0 lists every order, 1 only those
        // waiting for payment.
        XMOrderFragment all = tab(screen, "order_type", 0);
        XMOrderFragment waitPay = tab(screen, "order_type", 1);
        waitFor(() -> all.adapter.getData().size() == 2 && waitPay.adapter.getData().size() == 1);
        assertEquals(unpaid, waitPay.adapter.getItem(0).getId());
        layOut(all.mList);
        idle();
        // Newest first: the shipped order, then the unpaid one.
        View row = all.mList.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(findText(row, "待付款"));

        row.findViewById(R.id.to_pay_cancel_order).performClick();
        // Cancel asks for confirmation first.
        confirmDialog();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status 102 is the closed state that the row shows as 已关闭.
        assertEquals(102, status(unpaid));
        synchronized (server.store) {
            // Two thermometers were ordered; the cancelled one is back in stock.
            assertEquals(99, Table.num(thermometer(), "stockNum"));
        }
        // Both lists must refresh: the waiting-payment tab drops the order and the all tab
        // relabels it.
        waitFor(() -> waitPay.adapter.getData().isEmpty() && all.adapter.getItem(1).getOrderStatus() == 102);
        layOut(all.mList);
        idle();
        assertNotNull(findText(all.mList.findViewHolderForAdapterPosition(1).itemView, "已关闭"));

        all.mList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(screen, XMOrderDetailActivity.class);
        // The detail intent carries the order's status 301 in extra_from, and carries the shipped
        // order's id.
        assertEquals(301, detail.getIntExtra("extra_from", 0));
        assertEquals(String.valueOf(unpaid + 1), detail.getStringExtra("extra_orderid"));
    }

    @Test
    public void theDetailConfirmsReceiptOfAShippedOrder() throws Exception {
        long id = orderThermometer();
        ship(id);
        XMOrderDetailActivity detail = open(XMOrderDetailActivity.class, new Intent()
                .putExtra("extra_from_class", "from_order").putExtra("extra_from", 301).putExtra("extra_orderid", id + ""));
        // The status text appears once the detail has loaded from the server.
        waitFor(() -> "待收货".equals(detail.orderStatus.getText().toString()));
        assertEquals("SF1000", detail.orderInfoView.expressNo.getText().toString());
        assertEquals("王小明", detail.name.getText().toString());

        detail.toAcceptConfirm.performClick();
        confirmDialog();
        waitFor(() -> "已完成".equals(detail.orderStatus.getText().toString()));
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt moves the stored order from 301 to 401, which the screen shows as
        // 已完成.
        assertEquals(401, status(id));
    }
}
