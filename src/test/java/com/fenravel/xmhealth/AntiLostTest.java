/*
 * Drives the tracker screens for a device bound with the burglar-001 type. The test server is
 * first seeded with a battery report, two warnings and a traced position. BGHomeActivity must show
 * the battery and centre its map on the reported point. BGAddLinkActivity saves only the valid
 * number and loads it back. BGHistoryActivity lists the warnings newest first.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.burglar.BurglarHistoryBean;
import com.fenravel.xmhealth.device.burglar.activity.BGAddLinkActivity;
import com.fenravel.xmhealth.device.burglar.activity.BGHistoryActivity;
import com.fenravel.xmhealth.device.burglar.activity.BGHomeActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J44: the tracker's last point and battery, its SOS contacts, and its warning history. */
@RunWith(RobolectricTestRunner.class)
public class AntiLostTest extends MainScreenTestBase {
    /**
     * This IMEI is shared by the binding, the uploads and the lookups below.
     */
    private static final String IMEI = "861234050000017";

    @Test
    public void trackerHomeContactsAndWarnings() throws Exception {
        long id = bindDevice(typeId("burglar-001"), IMEI);
        JsonObject state = new JsonObject();
        state.addProperty("imei", IMEI);
        state.addProperty("battery", 65);
        // Sets battery 65 for this IMEI, which the home screen later shows as 65%.
        call("/fenravel/app/device/watch/upload", state);
        assertEquals("防丢定位器", Table.str(server.store.watch.watches.first(x -> IMEI.equals(Table.str(x, "imei"))), "name"));
        warn("2026-12-01 08:00:00", "东门");
        // This is the later of the two warning times, so it heads the history list checked at the
        // end.
        warn("2026-12-03 08:00:00", "北门");
        // The tracker reports its position to the trace service under its device code.
        watchReports(223996, IMEI, 30.25, 120.16, System.currentTimeMillis());

        // The device bean as the server returns it, which BGHomeActivity.start takes.
        XMDeviceBean device = deviceInfo(id);
        BGHomeActivity.start(host(), device);
        BGHomeActivity home = next(host(), BGHomeActivity.class);
        TextView battery = home.findViewById(R.id.m_tv_battery);
        waitFor(() -> "65%".equals(battery.getText().toString()));
        MapView map = home.findViewById(R.id.mapView);
        // The map centres on the 30.25, 120.16 point reported for the IMEI, to within 1e-6.
        assertEquals(30.25, map.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(120.16, map.getMap().getMapStatus().target.longitude, 1e-6);

        // Contacts: a short number is refused, the valid one is saved under its field's name.
        home.findViewById(R.id.sos_link).performClick();
        BGAddLinkActivity links = next(home, BGAddLinkActivity.class);
        ((XMLimitEditText) links.findViewById(R.id.first_person)).setText("13800138000");
        ((XMLimitEditText) links.findViewById(R.id.third_person)).setText("1380");
        ((XMToolbar) links.findViewById(R.id.toolbar)).rightTv.performClick();
        // The four-digit number in the third field raises this toast at once, yet the screen still
        // finishes, and only the first field's contact is saved.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        waitFor(links::isFinishing);
        JsonObject byImei = new JsonObject();
        byImei.addProperty("imei", IMEI);
        JsonArray saved = call("/fenravel/app/device/watch/sos/list", byImei).getAsJsonArray();
        assertEquals(1, saved.size());
        // The server stores the contact under the name tied to the first field.
        assertEquals("联系人1", saved.get(0).getAsJsonObject().get("name").getAsString());
        home.findViewById(R.id.sos_link).performClick();
        BGAddLinkActivity again = next(home, BGAddLinkActivity.class);
        XMLimitEditText first = again.findViewById(R.id.first_person);
        // Reopening the screen loads the saved number back into the first field.
        waitFor(() -> "13800138000".equals(first.getText().toString()));
        // Saving again re-sends 联系人1, which changes its number.
        first.setText("13900139001");
        ((XMToolbar) again.findViewById(R.id.toolbar)).rightTv.performClick();
        waitFor(again::isFinishing);
        home.findViewById(R.id.sos_link).performClick();
        XMLimitEditText changed = next(home, BGAddLinkActivity.class).findViewById(R.id.first_person);
        // The reopened screen shows the changed number in the first field.
        waitFor(() -> "13900139001".equals(changed.getText().toString()));

        // Warnings, newest first.
        home.findViewById(R.id.sos_histroy).performClick();
        BGHistoryActivity history = next(home, BGHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.list);
        // At least two rows are expected: the warnings uploaded above.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        BurglarHistoryBean.RecordsBean newest = (BurglarHistoryBean.RecordsBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        // Item 0 is the warning with the later warnTime.
        assertEquals("北门", newest.getAddress());
    }

    /**
     * Uploads one warning record for IMEI with the given time and address.
     */
    private void warn(String time, String address) throws Exception {
        JsonObject w = new JsonObject();
        w.addProperty("imei", IMEI);
        w.addProperty("warnTime", time);
        w.addProperty("address", address);
        call("/fenravel/app/device/warn/upload", w);
    }
}
