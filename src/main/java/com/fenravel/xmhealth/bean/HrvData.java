/*
 * Holds one HRV sample as two strings, a date and a value, and prints both in toString for
 * logging.
 */
package com.fenravel.xmhealth.bean;

public class HrvData {
    //日期
    public String date;
    //HRV
    public String hrv;

    @Override
    public String toString() {
        return "TotalData{" +
                "date=" + date +
                "hrv=" + hrv +
                '}';
    }
}
