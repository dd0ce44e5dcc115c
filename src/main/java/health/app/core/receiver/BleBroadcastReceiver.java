package health.app.core.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble.BleMessage;
import app.event.EventBus2;

/**
 * Turns the system's Bluetooth on/off broadcasts into BleMessages on EventBus2, with the actions
 * the pages listen for: ACTION_GATT_OPEN when the adapter is on, ACTION_GATT_CLOSE when it is off.
 */
public class BleBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_GATT_OPEN = "com.fenravel.xmhealth.ble.service.ACTION_GATT_OPEN";
    public static final String ACTION_GATT_CLOSE = "com.fenravel.xmhealth.ble.service.ACTION_GATT_CLOSE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        String action;
        if (state == BluetoothAdapter.STATE_ON) {
            action = ACTION_GATT_OPEN;
        } else if (state == BluetoothAdapter.STATE_OFF) {
            action = ACTION_GATT_CLOSE;
        } else {
            return;
        }
        BleMessage message = new BleMessage();
        message.setAddress(action);
        EventBus2.getInstance().post(message);
    }
}
