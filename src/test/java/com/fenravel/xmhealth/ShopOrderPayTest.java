/*
 * Follows an order from confirmation to the pay screen against the server's order table.
 * Confirmation shows the server's preview, and commit starts the pay screen, which creates order
 * 1, takes the stock and starts a countdown. The payment step answers cancelled, so the order
 * stays at 101 and only records the pay type. Backing out opens the order detail. The pay screen
 * is then destroyed while an RxJava error handler listens, to show that its countdown stops. The
 * second test makes commit wait for an address and then uses one picked from the list.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenravel.xmhealth.activity.XMConfirmOrderActivity;
import com.fenravel.xmhealth.activity.XMOrderDetailActivity;
import com.fenravel.xmhealth.activity.XMPayActivity;
import com.fenravel.xmhealth.activity.XMReceiveAddressListActivity;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/**
 * J17: confirming an order shows the server's preview, committing opens the pay screen, which
 * creates the order and counts down its 15 minutes to pay (until the screen goes); the payment stand-in answers unpaid, so the order stays waiting for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderPayTest extends ShopTestBase {

    /**
     * Opens confirmation as the goods-detail path does, buying two thermometers.
     */
    private XMConfirmOrderActivity confirmTwoThermometers() throws Exception {
        return open(XMConfirmOrderActivity.class, new Intent().putExtra("extra_from", "good_detail")
                .putExtra("extra_orderid", String.valueOf(THERMOMETER)).putExtra("extra_count", 2));
    }

    /**
     * Order 1 is the one the pay screen creates in these tests; a copy is returned so it can be
     * compared after the lock is released.
     */
    private JsonObject order() {
        synchronized (server.store) {
            return server.store.orders.get(1).deepCopy();
        }
    }

    @Test
    public void commitsCreatesTheOrderAndAnUnpaidPaymentLeavesItWaiting() throws Exception {
        addAddress("王小明", true);
        XMConfirmOrderActivity confirm = confirmTwoThermometers();
        waitFor(() -> "王小明".equals(confirm.mName.getText().toString()));
        assertEquals("北京市 市辖区 东城区 长安街一号院", confirm.mAddress.getText().toString());
        // 2 × 39.0 gives the previewed 78.0.
        assertEquals("78.0", confirm.mOrderCommit.getPrice());

        confirm.mRemark.setText("工作日送货");
        confirm.mOrderCommit.mCommit.performClick();
        XMPayActivity pay = open(XMPayActivity.class, started(confirm, XMPayActivity.class));
        waitFor(() -> "78.0".equals(pay.mTotalPrice.getText().toString()));
        // Waits until the countdown has written its first remaining time.
        waitFor(() -> pay.mLeftTime.getText().toString().startsWith("剩余支付时间 1"));
        JsonObject order = order();
        assertEquals(101, Table.num(order, "orderStatus"));
        assertEquals("工作日送货", Table.str(order, "orderMessage"));
        assertEquals("王小明", Table.str(order, "receiverName"));
        synchronized (server.store) {
            // Creating the order takes its two thermometers out of stock.
            assertEquals(98, Table.num(thermometer(), "stockNum"));
        }

        layOut(pay.mPayView);
        // Row 1 is the 支付宝 type; its cancelled answer records payType "zfb" but leaves the status
        // at 101.
        pay.mPayView.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        pay.mPay.performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("zfb", Table.str(order(), "payType"));
        assertEquals(101, Table.num(order(), "orderStatus"));

        // Back asks for confirmation, then opens the detail marked as coming from before payment.
        pay.onBackPressed();
        confirmDialog();
        Intent detail = started(pay, XMOrderDetailActivity.class);
        assertEquals("from_pay_before", detail.getStringExtra("extra_from_class"));
        assertEquals("1", detail.getStringExtra("extra_orderid"));

        // The cashier goes (the main screen the detail returns to clears it); its countdown ticks no more.
        List<Throwable> errors = new ArrayList<>();
        // Errors that cannot be delivered from RxJava go to this handler, so a countdown still
        // ticking after destroy would show up in the list.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Finds the controller that made the pay screen and drives it through pause, stop and
            // destroy.
            screens.stream().filter(c -> c.get() == pay).findFirst().get().pause().stop().destroy();
            // The sleep runs long enough for any live countdown to fire at least once.
            Thread.sleep(1500);
            idle();
        } finally {
            // Resetting the handler keeps the collector out of later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), errors);
    }

    @Test
    public void needsAnAddressAndTakesTheOnePickedFromTheList() throws Exception {
        XMConfirmOrderActivity confirm = confirmTwoThermometers();
        waitFor(() -> "78.0".equals(confirm.mOrderCommit.getPrice()));
        confirm.mOrderCommit.mCommit.performClick();
        // Commit is refused without an address and opens nothing.
        assertEquals("请完善收货地址", ShadowToast.getTextOfLatestToast());

        addAddress("王小明", true);
        // A second address that is not the default, so picking it proves the list choice replaces
        // the default.
        addAddress("李小红", false);
        confirm.mInputAddress.performClick();
        XMReceiveAddressListActivity list = open(XMReceiveAddressListActivity.class,
                started(confirm, XMReceiveAddressListActivity.class));
        waitFor(() -> list.adapter.getData().size() == 2);
        layOut(list.mAddresses);
        assertEquals("李小红", list.adapter.getItem(1).getConsignee());
        // Tapping a row sends that address back to the confirmation screen.
        list.mAddresses.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "李小红".equals(confirm.mName.getText().toString()));

        confirm.mOrderCommit.mCommit.performClick();
        XMPayActivity pay = open(XMPayActivity.class, started(confirm, XMPayActivity.class));
        waitFor(() -> "78.0".equals(pay.mTotalPrice.getText().toString()));
        assertEquals("李小红", Table.str(order(), "receiverName"));
    }
}
