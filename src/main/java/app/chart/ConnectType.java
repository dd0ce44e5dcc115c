/*
 * Two string tags naming a connection kind, compared by value.
 */
package app.chart;

public class ConnectType {
    public static final String bluetoothType = "bluetooth";
    public static final String qrcodeType = "qrcode";
}
