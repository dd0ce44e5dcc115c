package app.ble.device.util;

/**
 * Hex text conversions for the watch packets. Date, time and small count fields travel as BCD,
 * so their hex text reads as the decimal value; day masks travel as one byte of flag bits.
 */
public class ByteUtils {

    /**
     * Always two lowercase digits of the unsigned byte, so several can be joined into one number.
     */
    public static String toHex(byte b) {
        return String.format("%02x", b & 0xFF);
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(toHex(b));
        }
        return builder.toString();
    }

    /**
     * Two digits per byte, most significant first; odd-length text gets a leading zero.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Hex text to its byte: "24" gives 0x24, so decimal digits come out as BCD. Only the low 8
     * bits are kept.
     */
    public static byte toBcd(String hex) {
        return (byte) Long.parseLong(hex, 16);
    }

    /**
     * One byte of hex text to its eight flag bits as '0'/'1', most significant bit first.
     */
    public static String hexToString(String hex) {
        String bits = Integer.toBinaryString(Integer.parseInt(hex, 16) & 0xFF);
        StringBuilder builder = new StringBuilder();
        for (int i = bits.length(); i < 8; i++) {
            builder.append('0');
        }
        return builder.append(bits).toString();
    }

    /**
     * Reverse of hexToString: flag bits as '0'/'1' back to hex text.
     */
    public static String stringToHex(String bits) {
        return Integer.toHexString(Integer.parseInt(bits, 2));
    }
}
