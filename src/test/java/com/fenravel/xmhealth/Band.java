package com.fenravel.xmhealth;

import android.content.Context;

import com.fenravel.xmhealth.ble.BleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.BleMessage;
import app.event.EventBus2;

/**
 * The band's link for tests (there is no Bluetooth hardware here): it connects at once, keeps every
 * frame the app writes, and hands the band's replies to the app the way the BLE service publishes
 * them. Tests put it in BleManager.bleService.
 */
class Band extends BleService {
    final List<byte[]> sent = new ArrayList<>();
    String address;

    @Override
    public synchronized void connect(String address, Context context) {
        this.address = address;
        post(ACTION_DESCRIPTOR_WRITE, null);
    }

    @Override
    public synchronized void disconnect() {
        address = null;
        post(ACTION_GATT_DISCONNECTED, null);
    }

    @Override
    public synchronized boolean isConnected() {
        return address != null;
    }

    @Override
    public synchronized String getConnectedAddress() {
        return address;
    }

    @Override
    public synchronized void writeData(byte[] data) {
        sent.add(data);
    }

    byte[] last() {
        return sent.get(sent.size() - 1);
    }

    /** A 16-byte reply from the band: the given bytes, then zeros. */
    static void reply(byte... frame) {
        replyFrame(Arrays.copyOf(frame, 16));
    }

    /** A reply from the band as it is, of any length. */
    static void replyFrame(byte[] frame) {
        post(ACTION_DATA_AVAILABLE, frame);
        MainScreenTestBase.idle();
    }

    /** A live push (id 9): kcal and distance in hundredths, temperature in tenths of a degree. */
    static byte[] live(int steps, int kcal, int distance, int heartRate, int temperature) {
        byte[] f = new byte[24];
        f[0] = 9;
        for (int i = 0; i < 4; i++) {
            f[1 + i] = (byte) (steps >> (8 * i));
            f[5 + i] = (byte) (kcal >> (8 * i));
            f[9 + i] = (byte) (distance >> (8 * i));
        }
        f[21] = (byte) heartRate;
        f[22] = (byte) temperature;
        f[23] = (byte) (temperature >> 8);
        return f;
    }

    static void post(String action, byte[] data) {
        BleMessage m = new BleMessage();
        m.setAction(action);
        m.setData(data);
        EventBus2.getInstance().post(m);
    }
}
