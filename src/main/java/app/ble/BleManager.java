/*
 * Wraps a bound BleService for the app. init creates one shared instance, and its constructor
 * binds the service and reads the Bluetooth adapter. Until onServiceConnected sets bleService,
 * most calls return early or return a default. connectDevice saves its address and queued packets
 * wait, and both are handled when the binding arrives. bleService is the state every forwarding
 * method checks first, and onServiceDisconnected clears it again.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.fenravel.xmhealth.ble.BleService;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    public static BleManager instance;
    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    public BleService bleService;
    public String deviceAddress;
    public Intent bindIntent;

    /**
     * Bound asynchronously. An address saved by connectDevice before binding finished is connected
     * here, and packets queued by sendPackets before binding finished are sent here.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bleService = ((BleService.BleBinder) iBinder).getService();
            if (!TextUtils.isEmpty(deviceAddress)) {
                bleService.connect(deviceAddress, context);
            }
            sendPackets();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bleService = null;
        }
    };

    public BleManager(Context context) {
        this.context = context;

        // bindIntent starts null in a new object, so each construction binds the service with
        // BIND_AUTO_CREATE, which creates the service if it is not running.
        if (bindIntent == null) {
            bindIntent = new Intent(context, BleService.class);
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // The adapter is kept for connectDevice and enableAdapter, which use it whether or not the
        // service is bound.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

    }

    /**
     * Returns null until init has run.
     */
    public static BleManager getInstance() {
        return instance;
    }

    /**
     * The second check inside the lock stops two threads that both saw null from each building a
     * manager and binding twice.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (BleManager.class) {
                if (null == instance) {
                    instance = new BleManager(context);
                }
            }
        }
    }

    /**
     * Does nothing when Bluetooth is off, the address is empty or a device is already connected.
     * Before binding, only the latest address is kept for onServiceConnected; after binding, it
     * connects at once.
     */
    public void connectDevice(String address) {
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }

        if (!TextUtils.isEmpty(address) && !isConnected()) {
            if (bleService == null) {
                deviceAddress = address;
            } else {
                bleService.connect(address, context);
            }
        }
    }

    public void disconnect() {
        if (bleService == null) return;
        Log.d("ggg", "unbindDevice: ");
        bleService.disconnect();
    }

    // 删除设备
    public void removeDevice(String deviceId) {
        if (bleService == null) return;
        Log.d("ggg", "unbindDevice: ");
        bleService.removeDevice(deviceId);
    }

    public void enableNotification() {
        if (bleService == null) return;
        bleService.enableNotification(true);
    }

    /**
     * Returns null before the service is bound.
     */
    public String getConnectedAddress() {
        if (bleService == null) return null;
        return bleService.getConnectedAddress();
    }

    /**
     * The result only says whether the adapter accepted the request to turn on, not that it is
     * already on.
     */
    public boolean enableAdapter() {
        return bluetoothAdapter.enable();
    }

    public boolean isConnected() {
        if (bleService == null) return false;
        return bleService.isConnected();
    }

    public void writeData(byte[] data) {
        if (bleService == null) return;
        bleService.writeData(data);
    }

    // Queued packets, written in order by sendPackets.
    public final List<byte[]> packets = new ArrayList<>();

    /**
     * Only queues; nothing is written until sendPackets runs, which also happens on its own when
     * the service binds.
     */
    public void addPacket(byte[] packet) {
        packets.add(packet);
    }

    /**
     * Before binding, the queue is left intact. Once bound, each packet goes through writeData in
     * insertion order and the list is then emptied, so each queued packet is sent once.
     */
    public void sendPackets() {
        if (bleService == null) return;
        for (byte[] packet : packets) {
            writeData(packet);
        }
        packets.clear();
    }

    public void release() {
        if (bleService == null) return;
        bleService.release();
    }

    /**
     * Unlike writeData, this also requires a connected device and otherwise drops the bytes.
     */
    public void writeRawData(byte[] bytes) {
        if (bleService == null || instance == null) return;

        if (isConnected()) {
            bleService.writeRawData(bytes);
        }
    }
}
