package com.fenravel.xmhealth;

import com.google.gson.JsonObject;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.MessageDialog;

/** Shop screens opened one by one against the local server, as the signed-in user. */
public abstract class ShopTestBase extends MainScreenTestBase {
    /** Product ids: 智能手环 in 黑色 and 白色 (seeded goods 1), 电子体温计 (goods 2, one product). */
    static final int BAND_BLACK = 11, BAND_WHITE = 12, THERMOMETER = 21;

    /** Presses the confirm button of the message dialog shown last. */
    static void confirmDialog() {
        ((MessageDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        idle();
    }

    /** The thermometer's one product in the server's catalogue (read it holding the store). */
    JsonObject thermometer() {
        return server.store.goods.get(2).getAsJsonArray("productList").get(0).getAsJsonObject();
    }

    /** Orders one thermometer for the user; returns the order id. */
    long orderThermometer() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("from", "good_detail");
        body.addProperty("addressId", addAddress("王小明", true));
        body.addProperty("productId", THERMOMETER);
        body.addProperty("number", 1);
        return call("/health/app/shop/order/create/order", body).getAsJsonObject().get("id").getAsLong();
    }

    /** Stores an address of the user through the server (北京市 市辖区 东城区). */
    long addAddress(String consignee, boolean isDefault) throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("consignee", consignee);
        a.addProperty("mobile", "13900001111");
        a.addProperty("cityIdPath", "110000#110100#110101");
        a.addProperty("details", "长安街一号院");
        a.addProperty("defaultAddress", isDefault ? 1 : 0);
        call("/health/app/shop/address/insert", a);
        synchronized (server.store) {
            List<JsonObject> all = server.store.addresses.all();
            return all.get(all.size() - 1).get("id").getAsLong();
        }
    }
}
