/*
 * Covers the cart screen against the server's cart table. Lines are seeded by calling the add
 * endpoint directly, and then every UI change is checked both in the adapter and in the stored
 * cartNum. Rows are looked up again after each change through row, which lays out the list and
 * runs pending tasks first. Edit mode is shared across screens, so the first test turns it off
 * again before it ends.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMCartActivity;
import com.fenravel.xmhealth.activity.XMConfirmOrderActivity;
import com.fenravel.xmhealth.view.mall.XMCartCountView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/**
 * J16: the cart lists the server's cart; plus and minus change a line's count on the server,
 * checked lines give the total and go to settlement, and edit mode deletes them; the server
 * refuses more than the stock.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest extends ShopTestBase {

    /**
     * Puts a line in the cart through the server's own endpoint, so the cart screen starts from
     * data it did not create.
     */
    private void addToCart(int productId, int num) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("productId", productId);
        body.addProperty("num", num);
        call("/health/app/shop/order/cart/add", body);
    }

    /**
     * Returns the cartNum of the first cart line for the product, read under the store lock.
     */
    private long cartNum(int productId) {
        synchronized (server.store) {
            return Table.num(server.store.carts.first(c -> Table.num(c, "productId") == productId), "cartNum");
        }
    }

    @Test
    public void changesCountsSettlesAndDeletes() throws Exception {
        addToCart(THERMOMETER, 2);
        addToCart(BAND_WHITE, 1);
        XMCartActivity cart = open(XMCartActivity.class, new Intent());
        // The two lines must be loaded before layout, or findText would not find the white band's
        // spec text.
        waitFor(() -> cart.adapter.getData().size() == 2);
        layOut(cart.mCartList);
        assertEquals("电子体温计", cart.adapter.getItem(0).getGoodName());
        assertNotNull(findText(cart.mCartList, "白色"));

        // The count view is fetched again before minus, so the click goes to the row bound at
        // position 0 after the first change.
        XMCartCountView count = row(cart, 0).findViewById(R.id.cart_count);
        count.mAdd.performClick();
        waitFor(() -> cart.adapter.getItem(0).getCartNum() == 3);
        assertEquals(3, cartNum(THERMOMETER));
        count = row(cart, 0).findViewById(R.id.cart_count);
        count.mReduce.performClick();
        waitFor(() -> cart.adapter.getItem(0).getCartNum() == 2);
        assertEquals(2, cartNum(THERMOMETER));

        row(cart, 0).findViewById(R.id.rootView).performClick();
        // Only the thermometer line is checked: 2 × 39.0 gives ￥78.0.
        assertEquals("￥78.0", cart.mSettlement.mPrice.getText().toString());
        cart.mSettlement.mSettlement.performClick();
        Intent confirm = started(cart, XMConfirmOrderActivity.class);
        String line;
        synchronized (server.store) {
            line = server.store.carts.first(c -> Table.num(c, "productId") == THERMOMETER).get("id").getAsString();
        }
        // The settlement intent carries the ids of the checked cart lines as strings, here only
        // the thermometer line's id.
        assertEquals(List.of(line), confirm.getStringArrayListExtra("checkedList"));

        cart.mToolBar.rightTv.performClick();
        assertEquals(View.VISIBLE, cart.mSettlement.mDelete.getVisibility());
        // The thermometer line is still checked, so checking row 1 as well makes delete remove
        // both lines, leaving the server cart empty.
        row(cart, 1).findViewById(R.id.rootView).performClick();
        cart.mSettlement.mDelete.performClick();
        confirmDialog();
        waitFor(() -> cart.adapter.getData().isEmpty());
        synchronized (server.store) {
            assertEquals(0, server.store.carts.all().size());
        }
        assertNotNull(findText(cart.emptyView, "您还未加购任何商品"));
        // Edit mode is static, so it is switched back for the next cart.
        cart.mToolBar.rightTv.performClick();
    }

    @Test
    public void aCountAboveTheStockIsRefused() throws Exception {
        addToCart(THERMOMETER, 2);
        XMCartActivity cart = open(XMCartActivity.class, new Intent());
        waitFor(() -> cart.adapter.getData().size() == 1);
        synchronized (server.store) {
            // Stock is lowered to the current count after the cart has loaded, so plus asks for 3
            // against a stock of 2.
            thermometer().addProperty("stockNum", 2);
        }
        ((XMCartCountView) row(cart, 0).findViewById(R.id.cart_count)).mAdd.performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cartNum(THERMOMETER));
        // The refused change must not alter either the server count or the count the screen shows.
        assertEquals(2, cart.adapter.getItem(0).getCartNum());
    }

    private static View row(XMCartActivity cart, int position) {
        layOut(cart.mCartList);
        idle();
        return cart.mCartList.findViewHolderForAdapterPosition(position).itemView;
    }
}
