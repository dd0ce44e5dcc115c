package lib.device.sdk.util;

/**
 * Byte helpers of the device protocol. The alarm repeat and byte conversions live in
 * app.command.ResolveUtil; this class holds the frame check of the resource-update frames.
 */
public class AlarmRepeatUtils {

    /**
     * CRC-16 (reflected polynomial 0xA001, start 0xFFFF) over the first length bytes. Callers
     * store it low byte first, after the bytes it covers.
     */
    public static int calcCrc(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
