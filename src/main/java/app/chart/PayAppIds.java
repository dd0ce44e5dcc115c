/*
 * Holds the two payment app id strings, wxAppId and alipayAppId.
 */
package app.chart;

public class PayAppIds {
    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String alipayAppId = "YOUR_ALIPAY_APP_ID";
}
