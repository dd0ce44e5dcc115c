/*
 * Sets up shop requests that the server refuses and checks that each screen shows the server's
 * message and keeps its state. Each refusal is set up by changing the store under its lock, or by
 * signing out on the server, before or between UI steps. The waits key on toast text or toast
 * count, because the answers arrive asynchronously.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenravel.xmhealth.activity.XMConfirmOrderActivity;
import com.fenravel.xmhealth.activity.XMPayActivity;
import com.fenravel.xmhealth.activity.XMReceiveAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shop requests the server refuses: each error consumer shows the server's message on the screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopErrorPathsTest extends ShopTestBase {

    /**
     * Selects the pay type by its row position in the pay view's list (0 and 1 as the callers use
     * them), then taps pay.
     */
    private void pay(XMPayActivity pay, int payType) {
        layOut(pay.mPayView);
        pay.mPayView.recyclerView.findViewHolderForAdapterPosition(payType).itemView.performClick();
        pay.mPay.performClick();
    }

    @Test
    public void aRefusedPaymentReachesThePayCallbackForBothPayTypes() throws Exception {
        // The store holds no order 99, so the server refuses both pay types with the same message.
        XMPayActivity pay = open(XMPayActivity.class, new Intent().putExtra("extra_orderid", "99").putExtra("extra_price", "10.0"));
        pay(pay, 1); // 支付宝
        // Waiting on the toast count makes the second assertion read a new toast, not the first
        // one still standing as the latest.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        pay(pay, 0); // 微信
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessage() throws Exception {
        long address = addAddress("王小明", true);
        XMConfirmOrderActivity confirm = open(XMConfirmOrderActivity.class, new Intent().putExtra("extra_from", "good_detail")
                .putExtra("extra_orderid", String.valueOf(THERMOMETER)).putExtra("extra_count", 1));
        waitFor(() -> "王小明".equals(confirm.mName.getText().toString()));
        confirm.mOrderCommit.mCommit.performClick();
        // The address is deleted elsewhere before the pay screen creates the order.
        synchronized (server.store) {
            // The address goes after commit but before the pay screen sends the create request, so
            // creation fails on the server.
            server.store.addresses.remove(address);
        }
        open(XMPayActivity.class, started(confirm, XMPayActivity.class));
        waitFor(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            // The refused create must leave no order behind.
            assertEquals(0, server.store.orders.all().size());
        }
    }

    @Test
    public void deletingAnAddressAlreadyGoneShowsTheServersMessage() throws Exception {
        long address = addAddress("王小明", true);
        XMReceiveAddressListActivity list = open(XMReceiveAddressListActivity.class, new Intent().putExtra("extra_from", "from_me"));
        waitFor(() -> list.adapter.getData().size() == 1);
        synchronized (server.store) {
            server.store.addresses.remove(address);
        }
        layOut(list.mAddresses);
        list.mAddresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        confirmDialog();
        waitFor(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The server refused the delete, so the list keeps its row.
        assertEquals(1, list.adapter.getData().size());
    }

    @Test
    public void theAddressListShowsWhyItCouldNotLoad() throws Exception {
        // Signing out on the server before the list opens makes its first load fail with the login
        // message.
        signOutOnServer();
        XMReceiveAddressListActivity list = open(XMReceiveAddressListActivity.class, new Intent().putExtra("extra_from", "from_me"));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.adapter.getData().size());
    }
}
