package com.fenravel.xmhealth;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;

import app.chart.UserStore;
import app.location.XMTraceHelper;
import server.Table;

/**
 * The H19 watch screens against the local server: a watch bound to the signed-in user, its screens
 * opened by the intents their start helpers send, the way the system opens them.
 */
public abstract class WatchTestBase extends MainScreenTestBase {
    /** Unique a test: the trace stand-in keeps its entities for the whole run. */
    final String IMEI = String.valueOf(860000000000000L + System.nanoTime() % 1000000000L);

    XMDeviceBean watch;

    @Before
    public void bindWatch() throws Exception {
        long id = bindDevice(typeId("jiai-watch-h19"), IMEI);
        watch = deviceInfo(id);
        XMApplication.user = UserStore.loadUser(app);
    }

    /** Opens the watch's home screen through H19HomeActivity.start, from a plain activity. */
    H19HomeActivity openHome() {
        H19HomeActivity.start(host(), watch);
        return next(host(), H19HomeActivity.class);
    }

    /** The watch reports its position to the trace service (as its own trace client) at this time. */
    void watchReports(double latitude, double longitude, long time) {
        watchReports(XMTraceHelper.getInstance().appId, IMEI, latitude, longitude, time);
    }

    /** The rows the server keeps in this watch table for the bound watch. */
    JsonArray rows(Table table) {
        JsonArray out = new JsonArray();
        synchronized (server.store) {
            for (JsonObject row : table.where(r -> IMEI.equals(Table.str(r, "imei")))) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }
}
