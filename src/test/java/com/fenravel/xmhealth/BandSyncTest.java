package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ble.BleManager;
import app.ble.device.util.CurrentDeviceHolder;
import app.command.BleCommand;
import app.ui.dialog.MessageDialog;
import server.Table;

/**
 * J07: the refresh button of a bound band's home card connects it and pulls its history type by
 * type, the readings are uploaded to the server, live values update the card, and a long press
 * unbinds the band on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest extends MainScreenTestBase {
    static final String MAC = "C0:00:00:00:00:01";
    final Band band = new Band();

    @After
    public void forgetBand() {
        CurrentDeviceHolder.clear();
        BleManager.getInstance().bleService = null;
    }

    /** One page of daily totals (id 81) for 2026-12-15: steps, distance and kcal in hundredths; the last page. */
    static byte[] totals(int steps, int distance, int kcal) {
        byte[] f = new byte[28];
        f[0] = 81;
        f[2] = 0x26;
        f[3] = 0x12;
        f[4] = 0x15;
        for (int i = 0; i < 4; i++) {
            f[5 + i] = (byte) (steps >> (8 * i));
            f[13 + i] = (byte) (distance >> (8 * i));
            f[17 + i] = (byte) (kcal >> (8 * i));
        }
        f[27] = (byte) 0xFF;
        return f;
    }

    @Test
    public void refreshSyncsUploadsAndLongPressUnbinds() throws Exception {
        long deviceId = bindDevice(typeId("xm-01"), MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // BleManager is made once per JVM: it keeps the adapter of the first test's application.
        shadowOf(BleManager.getInstance().bluetoothAdapter).setEnabled(true);
        BleManager.getInstance().bleService = band;

        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        layOut(home.mDevices);
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refresh).performClick();
        idle();
        assertEquals(MAC, band.address);
        assertTrue(home.deviceAdapter.getData().get(0).isConn());
        // The clock first, then each history: totals, temperature, heart rate, sleep, HRV.
        assertEquals(1, band.last()[0]);
        Band.reply((byte) 1);
        assertArrayEquals(BleCommand.buildSetPattern(0), band.last());
        Band.replyFrame(totals(8000, 560, 32050));
        assertArrayEquals(BleCommand.buildPairCommand(0), band.last());
        Band.replyFrame(new byte[]{96, (byte) 0xFF});
        assertArrayEquals(BleCommand.buildTestCommand(0), band.last());
        Band.replyFrame(new byte[]{85, (byte) 0xFF});
        assertArrayEquals(BleCommand.buildSetCommandId(0), band.last());
        Band.replyFrame(new byte[]{83, (byte) 0xFF});
        assertArrayEquals(BleCommand.buildLanguageCommand(0), band.last());
        Band.replyFrame(new byte[]{86, 0, 0, 0x26, 0x12, 0x15, 0x08, 0x30, 0x00, 45, 0, 0, 20, 0, (byte) 0xFF});
        // Uploaded, then the live stream is turned on.
        assertArrayEquals(BleCommand.buildSwitchFlags(true, true), band.last());
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.hrvs.all().isEmpty();
            }
        });
        synchronized (server.store) {
            JsonObject day = server.store.steps.first(s -> Table.num(s, "deviceId") == deviceId);
            assertEquals("2026-12-15", Table.str(day, "day"));
            assertEquals(8000, Table.num(day, "steps"));
            assertEquals(5.6, day.get("distance").getAsDouble(), 1e-9);
            assertEquals(320.5, day.get("calorie").getAsDouble(), 1e-9);
            JsonObject h = server.store.hrvs.first(s -> Table.num(s, "deviceId") == deviceId);
            assertEquals("2026-12-15 08:30:00", Table.str(h, "dateTime"));
            assertEquals(45, Table.num(h, "hrv"));
        }

        // A live push: 9000 steps, heart rate 75, 36.5 degrees.
        Band.replyFrame(Band.live(9000, 0, 0, 75, 365));
        layOut(home.mDevices);
        View card = home.mDevices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("36.5℃", ((TextView) card.findViewById(R.id.tv_index1)).getText().toString());
        assertEquals("75", ((TextView) card.findViewById(R.id.tv_index2)).getText().toString());
        assertEquals("9000", ((TextView) card.findViewById(R.id.tv_index3)).getText().toString());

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
        assertNull(band.address);
    }
}
