package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.MessageDialog;

/** Shop screens opened one by one against the local server, as the signed-in user. */
public abstract class ShopTestBase extends MainScreenTestBase {
    /** Product ids: 智能手环 in 黑色 and 白色 (seeded goods 1), 电子体温计 (goods 2, one product). */
    static final int BAND_BLACK = 11, BAND_WHITE = 12, THERMOMETER = 21;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Opens a screen the way the given intent asks and lets its first requests finish. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        opened.add(c);
        layOut(c.get().getWindow().getDecorView());
        idle();
        return c.get();
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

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
