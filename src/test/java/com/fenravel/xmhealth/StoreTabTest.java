/*
 * Checks the store tab of the main screen: it waits for the goods list, compares each tile with
 * the server's goods, then clicks a tile and the toolbar's cart icon and reads the intents the
 * main activity started.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenravel.xmhealth.activity.XMCartActivity;
import com.fenravel.xmhealth.activity.XMGoodsDetailActivity;
import com.fenravel.xmhealth.bean.XMHomeStoreBean;
import com.fenravel.xmhealth.fragment.XMHomeStoreFragment;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J15 (tab part): the store tab shows the banner row and the server's goods; a goods tile opens
 * its detail, the toolbar's cart icon the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest extends MainScreenTestBase {

    @Test
    public void storeShowsGoodsAndOpensDetailAndCart() throws Exception {
        openMain();
        selectTab(R.id.tab_store);
        XMHomeStoreFragment store = (XMHomeStoreFragment) page(3);
        // Eleven rows are needed: a banner row first, then at least ten goods rows.
        waitFor(() -> store.goodsAdapter.getData().size() >= 11);

        List<XMHomeStoreBean.RecordsBean> rows = store.goodsAdapter.getData();
        assertEquals(0, rows.get(0).getType());
        synchronized (server.store) {
            List<JsonObject> goods = server.store.goods.all();
            // Row i + 1 belongs to goods i because row 0 is the banner; name and retail price must
            // match, the price within 1e-9.
            for (int i = 0; i < 10; i++) {
                XMHomeStoreBean.RecordsBean row = rows.get(i + 1);
                assertEquals(1, row.getType());
                assertEquals(Table.str(goods.get(i), "goodName"), row.getGoodName());
                assertEquals(goods.get(i).get("retailPrice").getAsDouble(), row.getRetailPrice(), 1e-9);
            }
        }

        layOut(store.mGoodsList);
        // Previously started activities are cleared, so the next one read is the one from the
        // click.
        clearStarted();
        // Position 1 is the first goods tile, since position 0 holds the banner.
        store.mGoodsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(XMGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tile's product id must appear among the detail intent's extras.
        assertEquals(true, extrasContain(detail, String.valueOf(rows.get(1).getProductId())));

        store.mStoreToolBar.rightImg.performClick();
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertNotNull(cart);
        assertEquals(XMCartActivity.class.getName(), cart.getComponent().getClassName());
    }
}
