/*
 * Drives the add-device flow in Robolectric against the test server kept by MainScreenTestBase.
 * The first test follows the add tile to the type list and checks two routes: the band row leads
 * to DeviceBindingActivity with its type id, and the watch row leads to XMValsaRexActivity, whose
 * scanned code binds a watch on the server. The other tests cover a code or MAC the server refuses
 * because it is already bound, and a band found by the LE scan that binds, connects and uploads
 * steps. Server state is always read under a lock on server.store.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMAddDeviceActivity;
import com.fenravel.xmhealth.activity.comm.XMValsaRexActivity;
import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.fenravel.xmhealth.warmheart.DeviceBindingActivity;
import com.google.gson.JsonObject;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ble.device.util.CurrentDeviceHolder;
import band.XmBand;
import server.Table;

/**
 * J06: the add tile opens the device types from the server; a band type goes to the BLE search, a
 * watch type to the code scan, whose code binds the watch on the server and closes the screen; a
 * band the search finds binds on tap, and the home card then connects it and uploads its records.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends MainScreenTestBase {

    @Test
    public void addTileListsTypesAndScannedCodeBindsTheWatch() throws Exception {
        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        // With nothing bound, the home list holds one item, the add tile, at position 0.
        waitFor(() -> home.deviceAdapter.getData().size() == 1);
        // View holders exist only after layout, so the list is laid out before
        // findViewHolderForAdapterPosition is called.
        layOut(home.mDevices);
        // Clears earlier started intents so that getNextStartedActivity below returns the one the
        // tile starts.
        clearStarted();
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent addIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(XMAddDeviceActivity.class.getName(), addIntent.getComponent().getClassName());

        XMAddDeviceActivity add = Robolectric.buildActivity(XMAddDeviceActivity.class, addIntent).setup().get();
        // Six entries come back from the server. Index 0 is a titled heading, and index 1 is the
        // band type whose id goes into the BLE search intent.
        waitFor(() -> add.adapter.getItemCount() == 6);
        layOut(add.mDevices);
        assertEquals("智能手环", add.adapter.data.get(0).getTitle());
        assertNotNull(findText(add.mDevices, "手环 XM-01"));
        assertNotNull(findText(add.mDevices, "定位手表"));

        // The band is bound after a BLE search.
        ((View) findText(add.mDevices, "手环 XM-01").getParent()).performClick();
        // The click lands on the row that holds the text, and that row starts the BLE search with
        // the band type id as EXTRA_TYPE_ID.
        Intent ble = shadowOf(add).getNextStartedActivity();
        assertEquals(DeviceBindingActivity.class.getName(), ble.getComponent().getClassName());
        assertEquals(add.adapter.data.get(1).getId(), ble.getLongExtra(DeviceBindingActivity.EXTRA_TYPE_ID, 0));

        // The watch is bound by scanning its code.
        ((View) findText(add.mDevices, "定位手表").getParent()).performClick();
        Intent scanIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(XMValsaRexActivity.class.getName(), scanIntent.getComponent().getClassName());
        XMValsaRexActivity scan = Robolectric.buildActivity(XMValsaRexActivity.class, scanIntent).setup().get();
        // Camera and storage are granted before the next button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The scan stand-in reads the watch's code from its setting.
        System.setProperty("scan.code", "860000000000002");
        // The property holds the code the scan hands back; the finally clears it even when the
        // click throws, so later tests never see it.
        try {
            scan.findViewById(R.id.tv_valsarex_next).performClick();
            idle();
        } finally {
            System.clearProperty("scan.code");
        }
        // A bound watch closes the scan screen and the add screen under it.
        waitFor(() -> scan.isFinishing() && add.isFinishing());
        JsonObject bound;
        // The server handles requests on its own threads, so its store is read under the store's
        // own lock.
        synchronized (server.store) {
            bound = server.store.devices.first(d -> "860000000000002".equals(Table.str(d, "imeiCode")));
        }
        assertNotNull(bound);
        assertEquals(userId, Table.num(bound, "bindUserId"));
        assertEquals("定位手表", Table.str(bound, "typeName"));
        // The home list reloads with the new watch.
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        // There are two items now, with the new watch first and the add tile after it.
        assertEquals("860000000000002", home.deviceAdapter.getData().get(0).getImeiCode());
    }

    @Test
    public void aCodeAlreadyBoundIsRefused() throws Exception {
        long typeId = typeId("watch-q1");
        // The code is bound before the scan, so the server refuses the second bind.
        bindDevice(typeId, "860000000000003");

        // The type id goes in as a string extra.
        Intent intent = new Intent(app, XMValsaRexActivity.class).putExtra("extra_deviceid", typeId + "");
        XMValsaRexActivity scan = Robolectric.buildActivity(XMValsaRexActivity.class, intent).setup().get();
        // The scan result is fed straight to onActivityResult instead of running the scanner.
        scan.onActivityResult(XMValsaRexActivity.SCAN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("860000000000003")));
        waitFor(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open, and the server still holds only the first device.
        assertFalse(scan.isFinishing());
        synchronized (server.store) {
            assertEquals(1, server.store.devices.all().size());
        }
    }

    @Test
    public void aBandFoundByTheSearchBindsOnTapThenConnectsAndUploads() throws Exception {
        long typeId = typeId("xm-01");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on before the band appears nearby and the search starts.
        shadowOf(adapter).setEnabled(true);
        XmBand band = XmBand.nearby("C0:00:00:00:00:03");
        openMain();
        XMAddDeviceActivity add = Robolectric.buildActivity(XMAddDeviceActivity.class).setup().get();
        Intent intent = new Intent(app, DeviceBindingActivity.class).putExtra(DeviceBindingActivity.EXTRA_TYPE_ID, typeId);
        DeviceBindingActivity search = Robolectric.buildActivity(DeviceBindingActivity.class, intent).setup().get();
        search.findViewById(R.id.btn_device_search).performClick();

        // The band advertises; another device's name is not listed.
        BluetoothDevice phone = ShadowBluetoothDevice.newInstance("C0:00:00:00:00:09");
        shadowOf(phone).setName("Phone");
        // A device named Phone is pushed to the LE scan callback, yet the list settles at one row,
        // so that name is not listed.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(phone, -50, new byte[0]);
        waitFor(() -> search.adapter.getItemCount() == 1);
        layOut(search.mRvList);
        // Tapping the row's bind view sends the bind request for the band's MAC.
        search.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_bind).performClick();

        // The bound band closes the search and the add screen under it.
        waitFor(() -> search.isFinishing() && add.isFinishing());
        long deviceId;
        synchronized (server.store) {
            // The new device's server id, found by its MAC, ties the step records awaited below to
            // this band.
            deviceId = server.store.devices.first(d -> "C0:00:00:00:00:03".equals(Table.str(d, "blMacAddress"))).get("id").getAsLong();
        }
        // Once the bind succeeds, the search screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The home list reloads with the band, connects it, syncs and uploads its records.
        waitFor(() -> {
            synchronized (server.store) {
                // The wait ends once a step record for this device reaches the server.
                return server.store.steps.first(s -> Table.num(s, "deviceId") == deviceId) != null;
            }
        });
        assertTrue(band.isConnected());
        // Empties the current-device holder so the band connected here is not left in it for the
        // next test.
        CurrentDeviceHolder.clear();
    }

    @Test
    public void aBandTheServerRefusesCanBeTappedAgain() throws Exception {
        long typeId = typeId("xm-01");
        // The MAC is bound ahead of time, so the server refuses it when it is tapped.
        bindDevice(typeId, "C0:00:00:00:00:04");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        XmBand.nearby("C0:00:00:00:00:04");
        openMain();
        Intent intent = new Intent(app, DeviceBindingActivity.class).putExtra(DeviceBindingActivity.EXTRA_TYPE_ID, typeId);
        DeviceBindingActivity search = Robolectric.buildActivity(DeviceBindingActivity.class, intent).setup().get();
        search.findViewById(R.id.btn_device_search).performClick();
        waitFor(() -> search.adapter.getItemCount() == 1);
        layOut(search.mRvList);
        search.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_bind).performClick();

        // The refusal is shown, and the row offers its bind button again instead of loading on.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该设备已被绑定"));
        layOut(search.mRvList);
        View row = search.mRvList.findViewHolderForAdapterPosition(0).itemView;
        // After the refusal, the row shows its bind view again and hides the loading view, so the
        // band can be tapped again.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_item_bind).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_item_loading).getVisibility());
        assertFalse(search.isFinishing());
    }
}
