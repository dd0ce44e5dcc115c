/*
 * Tests the points mall screens against the test server, with points and a default address set up
 * through the base class's helpers. The first test redeems the good at list position 1 with 150
 * points and expects 50 left. It then opens good 2 directly and expects both its detail label and
 * the server to refuse it, with the balance unchanged. The second test redeems good 1 through the
 * API, then checks the exchange record row and the order tabs, ships the order by editing the
 * store, and confirms receipt, which moves the order into the finished tab.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.comm.XMIntegralOrderActivity;
import com.fenravel.xmhealth.activity.integral.XMExchangeRecordActivity;
import com.fenravel.xmhealth.activity.integral.XMIntegralMallDetailActivity;
import com.fenravel.xmhealth.activity.integral.XMIntegralMallListActivity;
import com.fenravel.xmhealth.activity.integral.XMIntegralMallOrderActivity;
import com.fenravel.xmhealth.activity.integral.XMIntegralOrderDetailActivity;
import com.fenravel.xmhealth.fragment.XMIntegralOrderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.MessageDialog;
import server.Table;

/**
 * J35: the points mall lists its goods, a good opens its detail and is redeemed with the user's
 * default address (the points drop; too few points is refused with the server's message); the
 * exchange record and the order tabs list the order, and its receipt is confirmed once shipped.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest extends ShopTestBase {

    /**
     * Asks the server for the user's current points and reads the answer as a plain number.
     */
    private long balance() throws Exception {
        return call("/health/app/user/userIntegral", new JsonObject()).getAsLong();
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseOpenAndRedeemAGood() throws Exception {
        givePoints(150);
        addAddress("张三", true);

        XMIntegralMallListActivity.start(host());
        XMIntegralMallListActivity list = open(XMIntegralMallListActivity.class, started(host(), XMIntegralMallListActivity.class));
        // Four goods are listed, and the one checked below sits at adapter position 1.
        waitFor(() -> list.adapter.getData().size() == 4);
        layOut(list.mGoodsList);
        View cup = list.mGoodsList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("运动水杯", text(cup, R.id.goods_name));
        assertEquals("100", text(cup, R.id.integral_value));
        cup.performClick();
        XMIntegralMallDetailActivity detail = open(XMIntegralMallDetailActivity.class, started(list, XMIntegralMallDetailActivity.class));
        waitFor(() -> detail.good != null);
        assertEquals("运动水杯", detail.goodsName.getText().toString());
        assertEquals("立即兑换", detail.exchange.getText().toString());

        detail.exchange.performClick();
        XMIntegralMallOrderActivity order = open(XMIntegralMallOrderActivity.class, started(detail, XMIntegralMallOrderActivity.class));
        waitFor(() -> order.preOrder != null);
        assertEquals("张三", order.mName.getText().toString());
        // The order page shows the good's price of 100 points, so redeeming from 150 must leave
        // 50, which balance() checks below.
        assertEquals("100", order.orderCommit.getPrice());
        order.orderCommit.mCommit.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals("恭喜您，兑换成功！", ((MessageDialog) ShadowDialog.getLatestDialog()).titleView.getText().toString());
        assertEquals(50, balance());

        // The mat costs 300 points: its detail says the points are short, and the server refuses it.
        XMIntegralMallDetailActivity.start(host(), 2);
        // Opened by id 2 instead of from the list; with 50 points left, its 300-point price makes
        // the detail label report a shortfall.
        XMIntegralMallDetailActivity mat = open(XMIntegralMallDetailActivity.class, started(host(), XMIntegralMallDetailActivity.class));
        waitFor(() -> mat.good != null);
        assertEquals("积分不足", mat.exchange.getText().toString());
        // The order page is also opened directly, so the commit reaches the server, whose refusal
        // message arrives as a toast and leaves the balance at 50.
        XMIntegralMallOrderActivity.start(host(), 2);
        XMIntegralMallOrderActivity refused = open(XMIntegralMallOrderActivity.class, started(host(), XMIntegralMallOrderActivity.class));
        waitFor(() -> refused.preOrder != null);
        refused.orderCommit.mCommit.performClick();
        waitFor(() -> "积分不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, balance());
    }

    @Test
    public void exchangeRecordOrderTabsAndReceipt() throws Exception {
        givePoints(500);
        // Redeems good 1 through the API with a new default address, whose id addAddress returns;
        // no mall screen is involved.
        JsonObject cash = new JsonObject();
        cash.addProperty("goodsId", 1);
        cash.addProperty("addressId", addAddress("李四", true));
        call("/health/app/integral/cash", cash);

        // Opened with an empty intent; the toolbar's right text opens the exchange record.
        XMIntegralMallListActivity list = open(XMIntegralMallListActivity.class, new Intent());
        list.toolbar.rightTv.performClick();
        XMExchangeRecordActivity record = open(XMExchangeRecordActivity.class, started(list, XMExchangeRecordActivity.class));
        waitFor(() -> record.adapter.getData().size() == 1);
        layOut(record.list);
        View row = record.list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("运动水杯", text(row, R.id.tv_title));
        // The record row shows the spent points of good 1 as a negative amount.
        assertEquals("-100", text(row, R.id.tv_detail));

        XMIntegralOrderActivity.start(host());
        XMIntegralOrderActivity orders = open(XMIntegralOrderActivity.class, started(host(), XMIntegralOrderActivity.class));
        // Tabs are picked by their order-type argument: 0 lists every order and 3 the finished
        // ones, which start out empty.
        XMIntegralOrderFragment all = tab(orders, XMIntegralOrderFragment.ARG_ORDER_TYPE, 0);
        XMIntegralOrderFragment finished = tab(orders, XMIntegralOrderFragment.ARG_ORDER_TYPE, 3);
        waitFor(() -> all.adapter.getData().size() == 1);
        // Every tab's first answer is in before the receipt reloads them.
        settle();
        layOut(all.mList);
        View first = all.mList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待发货", text(first, R.id.order_des));
        assertEquals(0, finished.adapter.getData().size());

        // The merchant ships it; the detail then offers the receipt.
        long id;
        synchronized (server.store) {
            // Sets the only order to status 1 straight in the store, which the detail then shows
            // as awaiting receipt; the id is kept to check the status after the receipt.
            JsonObject o = server.store.mall.orders.all().get(0);
            o.addProperty("orderStatus", 1);
            id = Table.num(o, "id");
        }
        first.performClick();
        XMIntegralOrderDetailActivity detail = open(XMIntegralOrderDetailActivity.class, started(orders, XMIntegralOrderDetailActivity.class));
        waitFor(() -> detail.orderDetail != null);
        assertEquals("待收货", detail.orderStatus.getText().toString());
        assertEquals(View.VISIBLE, detail.typeToAccept.getVisibility());
        detail.findViewById(R.id.confirm_receive).performClick();
        waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.typeToAccept.getVisibility());
        synchronized (server.store) {
            // Confirming receipt moves the order to status 2, after which the finished tab lists
            // it.
            assertEquals(2, Table.num(server.store.mall.orders.get(id), "orderStatus"));
        }
        // The order lists reload: the tab of finished orders now holds it.
        waitFor(() -> finished.adapter.getData().size() == 1);
    }
}
