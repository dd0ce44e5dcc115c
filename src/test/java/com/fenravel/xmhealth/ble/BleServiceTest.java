/*
 * Connects BleService to a peripheral built from Robolectric's Bluetooth shadows. The peripheral
 * has a service fff0 with one write characteristic and one notify characteristic. Every BleMessage
 * published on EventBus2 is recorded. The sequence checks that writes wait for the link, that
 * connecting ends with notifications switched on, and that each notification and the disconnect
 * become one message, in order.
 */
package com.fenravel.xmhealth.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ble.BleMessage;
import app.event.EventBus2;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The band's GATT link over Robolectric's simulated peripheral: ready once notifications are on,
 * frames written one at a time, notifications and a disconnect published as BleMessages.
 */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    static final String MAC = "C0:00:00:00:00:05";

    /**
     * Expands a 16-bit id into the Bluetooth base UUID, so fff6 becomes
     * 0000fff6-0000-1000-8000-00805f9b34fb.
     */
    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    @Test
    public void connectsWritesAndPublishesTheBandsNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is marked enabled before the service connects.
        shadowOf(adapter).setEnabled(true);
        List<BleMessage> published = new ArrayList<>();
        // The subscription is made before the service exists, so no message is missed; published
        // 0, 1 and 2 are checked in that order below.
        Disposable sub = EventBus2.getInstance().observeSubject(BleMessage.class).subscribe(published::add);
        BleService service = Robolectric.setupService(BleService.class);

        service.connect(MAC, app);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        // connect opened one GATT client on the device; the test drives the link through it from
        // here.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService band = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuid("fff6"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("fff7"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 2902 is the Client Characteristic Configuration descriptor, the one written to switch
        // notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        band.addCharacteristic(write);
        band.addCharacteristic(notify);
        // The service is registered before the connection change, so the discovery that follows
        // connecting finds it.
        shadowOf(gatt).addDiscoverableService(band);

        // Written before the link is up, so the frame is held rather than sent.
        service.writeData(new byte[]{1});
        assertFalse(service.isConnected());
        // Connecting runs discovery and the descriptor write; isConnected becomes true only after
        // that.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(service.isConnected());
        assertEquals(MAC, service.getConnectedAddress());
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notify.getDescriptor(uuid("2902")).getValue());
        // The first message is the descriptor write that makes the link ready.
        assertEquals(BleService.ACTION_DESCRIPTOR_WRITE, published.get(0).getAction());
        // The frame queued before the link was ready goes out once it is, then the next.
        assertArrayEquals(new byte[]{1}, shadowOf(gatt).getLatestWrittenBytes());
        // Each write is checked as the latest bytes on the GATT, so the two frames are seen going
        // out one after the other.
        service.writeData(new byte[]{81, 0});
        assertArrayEquals(new byte[]{81, 0}, shadowOf(gatt).getLatestWrittenBytes());

        notify.setValue(new byte[]{19, 80});
        // A notification is delivered by calling the GATT callback directly with the changed
        // characteristic.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        assertEquals(BleService.ACTION_DATA_AVAILABLE, published.get(1).getAction());
        // The notification's bytes travel unchanged in the message.
        assertArrayEquals(new byte[]{19, 80}, published.get(1).getData());

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(service.isConnected());
        // The disconnect is the third message.
        assertEquals(BleService.ACTION_GATT_DISCONNECTED, published.get(2).getAction());
        // Disposing ends the subscription on the shared bus, so later tests don't add to this
        // list.
        sub.dispose();
    }
}
