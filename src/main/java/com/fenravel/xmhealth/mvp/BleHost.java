package com.fenravel.xmhealth.mvp;

import java.util.Map;

import app.ble.BleManager;
import app.command.BleCommand;

/**
 * What a screen does with the band: the bases feed every decoded reply to onData. Kept outside
 * the generic bases so raw subclasses override these with their full signatures.
 */
public interface BleHost {

    /**
     * Every decoded band reply: {dataType, dataEnd, dicData}.
     */
    default void onData(Map<String, Object> data) {
    }

    default String getDataType(Map<String, Object> data) {
        return (String) data.get("dataType");
    }

    default boolean isDataEnd(Map<String, Object> data) {
        return Boolean.TRUE.equals(data.get("dataEnd"));
    }

    @SuppressWarnings("unchecked")
    default Map<String, String> parseDicData(Map<String, Object> data) {
        return (Map<String, String>) data.get("dicData");
    }

    /**
     * Dropped when no band is connected.
     */
    default void sendDataIfPaired(byte[] bytes) {
        if (bytes == null || !BleManager.getInstance().isConnected()) return;
        BleManager.getInstance().writeData(bytes);
    }

    /**
     * Queues one packet of a long message; sendPackets writes the queue in order.
     */
    default void addPacket(byte[] packet) {
        BleManager.getInstance().addPacket(packet);
    }

    default void sendPackets() {
        BleManager.getInstance().sendPackets();
    }

    default void stopDeviceScan() {
        sendDataIfPaired(BleCommand.buildStopScan());
    }
}
