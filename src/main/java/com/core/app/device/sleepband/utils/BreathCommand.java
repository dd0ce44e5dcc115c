package com.core.app.device.sleepband.utils;

/**
 * Requests to the sleep band. Each carries the command byte the band answers with (SBHomeActivity.handleData:
 * 1 handshake, 20 sleep data, 21 turn-overs, 23 breath/heart data) followed by the request's sequence number;
 * the callers fix no other byte, so there is none.
 */
public class BreathCommand {
    private static final byte HANDSHAKE = 1;
    private static final byte SLEEP_DATA = 20;
    private static final byte TURN_OVER = 21;
    private static final byte BREATH_DATA = 23;

    public static byte[] handshake() {
        return new byte[]{HANDSHAKE};
    }

    public static byte[] sleepData(int sequenceNo) {
        return new byte[]{SLEEP_DATA, (byte) sequenceNo};
    }

    public static byte[] turnOver(int sequenceNo) {
        return new byte[]{TURN_OVER, (byte) sequenceNo};
    }

    public static byte[] breathData(int sequenceNo) {
        return new byte[]{BREATH_DATA, (byte) sequenceNo};
    }
}
