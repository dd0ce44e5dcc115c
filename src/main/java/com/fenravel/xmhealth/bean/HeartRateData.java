/*
 * Holds one heart-rate sample as two strings, a date and a value, and prints both in toString for
 * logging.
 */
package com.fenravel.xmhealth.bean;

public class HeartRateData {
    //日期
    public String date;
    //心率
    public String hr;

    @Override
    public String toString() {
        return "TotalData{" +
                "date=" + date +
                "hr=" + hr +
                '}';
    }
}
