/*
 * Connects to the band and keeps one GATT link at a time. connect drops any old link and starts a
 * new one, and the callback then runs discovery, picks the FFF0 service's FFF6 (write) and FFF7
 * (notify) characteristics and writes the notify descriptor. Only when that descriptor write
 * succeeds does connected become true, the queued frames start going out and
 * ACTION_DESCRIPTOR_WRITE get posted. Frames are sent one at a time: the writing flag blocks the
 * next frame until onCharacteristicWrite confirms the last one. Callback threads and callers share
 * the fields, so every change to them happens under the service's lock.
 */
package com.fenravel.xmhealth.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import app.ble.BleMessage;
import app.event.EventBus2;

/**
 * GATT client for the band: connects, turns on notifications of its FFF7 characteristic, writes
 * frames to FFF6 one at a time, and posts what happens as BleMessages on EventBus2 (the message's
 * address carries the action).
 */
@SuppressLint("MissingPermission")
public class BleService extends Service {
    public static final String ACTION_DESCRIPTOR_WRITE = "com.fenravel.xmhealth.ble.service.onDescriptorWrite";
    public static final String ACTION_GATT_DISCONNECTED = "com.fenravel.xmhealth.ble.service.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_DATA_AVAILABLE = "com.fenravel.xmhealth.ble.service.ACTION_DATA_AVAILABLE";

    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); writing it tells the
     * band to start or stop sending notifications.
     */
    private static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new BleBinder();
    /**
     * Frames waiting for writeNext. Both disconnect paths clear it, so frames never carry over to
     * a later link.
     */
    private final Deque<byte[]> writes = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private String connectedAddress;
    /**
     * Becomes true only after the notification descriptor write succeeds, not when the GATT link
     * comes up, so frames wait until the band can reply.
     */
    private boolean connected;
    /**
     * True while one writeCharacteristic is waiting for its confirmation in onCharacteristicWrite.
     */
    private boolean writing;

    public class BleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Drops any other link first; ready once the descriptor write is posted.
     */
    public synchronized void connect(String address, Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // With no adapter or a malformed address it returns early and leaves the current link
        // untouched.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return;
        release();
        connectedAddress = address;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect is false, so this is a single direct attempt; the result arrives in
        // onConnectionStateChange.
        gatt = device.connectGatt(context, false, callback);
    }

    public synchronized void disconnect() {
        // Leaves gatt open, so the callback's disconnected branch clears the queue and posts
        // ACTION_GATT_DISCONNECTED.
        if (gatt != null) gatt.disconnect();
    }

    /**
     * Forgets the band: the link is closed and not kept.
     */
    public synchronized void removeDevice(String deviceId) {
        release();
        // release closes gatt, so the disconnected action is posted here directly.
        post(ACTION_GATT_DISCONNECTED, null);
    }

    public synchronized void enableNotification(boolean enable) {
        if (gatt == null || notifyCharacteristic == null) return;
        // This only enables delivery on the phone side; the descriptor write below is what
        // switches the band itself.
        gatt.setCharacteristicNotification(notifyCharacteristic, enable);
        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CONFIG_DESCRIPTOR);
        // Without the descriptor no write goes out, onDescriptorWrite never runs, and connected
        // stays false.
        if (descriptor == null) return;
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    public synchronized String getConnectedAddress() {
        // Returns null while a connection is still being set up, not only when nothing is linked.
        return connected ? connectedAddress : null;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /**
     * Queued: the band takes one write at a time, the next goes out when the last is confirmed.
     */
    public synchronized void writeData(byte[] data) {
        writes.add(data);
        writeNext();
    }

    /**
     * Written at once, without waiting for earlier writes.
     */
    public synchronized void writeRawData(byte[] data) {
        // This skips the queue and the writing flag, but its confirmation still clears writing and
        // sends the next queued frame.
        if (!connected || writeCharacteristic == null) return;
        writeCharacteristic.setValue(data);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Closes the link and resets all link state without posting anything; calling it again does no
     * harm, because gatt is checked for null.
     */
    public synchronized void release() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connected = false;
        writing = false;
        writes.clear();
        writeCharacteristic = null;
        notifyCharacteristic = null;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void writeNext() {
        // It returns early while a write is outstanding, before the link is ready, or when nothing
        // is queued, so writeData and the callbacks can call it at any time.
        if (writing || !connected || writeCharacteristic == null || writes.isEmpty()) return;
        writing = true;
        byte[] frame = writes.poll();
        writeCharacteristic.setValue(frame);
        // If the stack refuses the write, the frame goes back to the front so the order holds; it
        // is retried on the next writeData or write confirmation.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            writing = false;
            writes.addFirst(frame);
        }
    }

    /**
     * Static and without a lock, so the callbacks post after leaving their synchronized blocks.
     */
    private static void post(String action, byte[] data) {
        BleMessage message = new BleMessage();
        message.setAction(action);
        message.setData(data);
        EventBus2.getInstance().post(message);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Reaching the connected state does not set connected; discovery and the
                // descriptor write must come first.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // GATT callbacks run on a binder thread, so shared state is changed under the same
                // lock the public methods use.
                synchronized (BleService.this) {
                    connected = false;
                    writing = false;
                    writes.clear();
                }
                post(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            synchronized (BleService.this) {
                for (BluetoothGattService service : g.getServices()) {
                    // Matches by substring of the upper-cased UUID string, e.g.
                    // 0000fff0-0000-1000-8000-00805f9b34fb contains FFF0.
                    if (!service.getUuid().toString().toUpperCase().contains("FFF0")) continue;
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        String uuid = c.getUuid().toString().toUpperCase();
                        if (uuid.contains("FFF6")) writeCharacteristic = c;
                        else if (uuid.contains("FFF7")) notifyCharacteristic = c;
                    }
                }
                // Both characteristics are required; otherwise disconnecting leads into
                // onConnectionStateChange's disconnected branch.
                if (writeCharacteristic == null || notifyCharacteristic == null) {
                    g.disconnect();
                    return;
                }
                // enableNotification is synchronized too; Java locks are reentrant, so calling it
                // while holding the lock is fine.
                enableNotification(true);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // A failed descriptor write drops the link instead of leaving it half ready.
                g.disconnect();
                return;
            }
            synchronized (BleService.this) {
                connected = true;
                // Frames queued by writeData while connecting start going out here.
                writeNext();
            }
            post(ACTION_DESCRIPTOR_WRITE, null);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (BleService.this) {
                // Cleared whatever the status, so a failed frame is not retried and the queue
                // moves on.
                writing = false;
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Posted straight from the binder thread; subscribers such as XMBaseActivity switch to
            // the main thread themselves.
            post(ACTION_DATA_AVAILABLE, characteristic.getValue());
        }
    };
}
