/*
 * Holds one sleep sample as two strings, a date and a sleep value, and prints both in toString for
 * logging.
 */
package com.fenravel.xmhealth.bean;

public class SleepData {
    //日期
    public String date;
    //睡眠
    public String sleep;

    @Override
    public String toString() {
        return "TotalData{" +
                "date=" + date +
                "sleep=" + sleep +
                '}';
    }
}
