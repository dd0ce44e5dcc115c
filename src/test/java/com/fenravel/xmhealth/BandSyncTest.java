package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.fenravel.xmhealth.mvp.presenter.XMHomePagePresenter;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ble.device.util.CurrentDeviceHolder;
import app.ui.dialog.MessageDialog;
import band.XmBand;
import server.Table;

/**
 * J07: the refresh button of a bound band's home card connects it through the app's BleService and
 * pulls its history type by type, the readings are uploaded to the server, live values update the
 * card, and a long press unbinds the band on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest extends MainScreenTestBase {
    static final String MAC = "C0:00:00:00:00:01";

    @After
    public void forgetBand() {
        CurrentDeviceHolder.clear();
    }

    @Test
    public void refreshSyncsUploadsAndLongPressUnbinds() throws Exception {
        long deviceId = bindDevice(typeId("xm-01"), MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        XmBand band = XmBand.nearby(MAC);

        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        layOut(home.mDevices);
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refresh).performClick();
        // Connected, the clock first, then each history: totals, temperature, heart rate, sleep,
        // HRV; uploaded, then the live stream is turned on.
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.hrvs.all().isEmpty();
            }
        });
        assertTrue(band.isConnected());
        assertTrue(home.deviceAdapter.getData().get(0).isConn());
        byte[] ids = new byte[band.written.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = band.written.get(i)[0];
        }
        assertArrayEquals(new byte[]{1, 81, 96, 85, 83, 86, 9}, ids);
        synchronized (server.store) {
            JsonObject day = server.store.steps.first(s -> Table.num(s, "deviceId") == deviceId);
            assertEquals(LocalDate.now().toString(), Table.str(day, "day"));
            assertEquals(6000, Table.num(day, "steps"));
            assertEquals(4.2, day.get("distance").getAsDouble(), 1e-9);
            assertEquals(210.5, day.get("calorie").getAsDouble(), 1e-9);
            JsonObject h = server.store.hrvs.first(s -> Table.num(s, "deviceId") == deviceId);
            assertEquals(LocalDate.now() + " 08:30:00", Table.str(h, "dateTime"));
            assertEquals(45, Table.num(h, "hrv"));
            assertEquals(LocalDate.now() + " 08:30:00", Table.str(server.store.temperatures.first(s -> Table.num(s, "deviceId") == deviceId), "dateTime"));
        }

        // A live push: 9000 steps, heart rate 75, 36.5 degrees.
        band.live(9000, 0, 0, 75, 365);
        idle();
        layOut(home.mDevices);
        View card = home.mDevices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("36.5℃", ((TextView) card.findViewById(R.id.tv_index1)).getText().toString());
        assertEquals("75", ((TextView) card.findViewById(R.id.tv_index2)).getText().toString());
        assertEquals("9000", ((TextView) card.findViewById(R.id.tv_index3)).getText().toString());
        assertEquals("75", ((XMHomePagePresenter) home.getPresenter()).heartRateBean.heartRate);

        // A long press asks first, then unbinds on the server and drops the band.
        card.performLongClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.confirmView.performClick();
        waitFor(() -> home.deviceAdapter.getData().size() == 1);
        synchronized (server.store) {
            assertNull(server.store.devices.get(deviceId));
        }
        assertNull(CurrentDeviceHolder.getDevice());
        assertFalse(band.isConnected());
    }
}
