/*
 * Holds one body-temperature sample as two strings, a date and a value, and prints both in
 * toString for logging.
 */
package com.fenravel.xmhealth.bean;

public class TempData {
    //日期
    public String date;
    //体温
    public String temp;

    @Override
    public String toString() {
        return "TotalData{" +
                "date=" + date +
                "temp=" + temp +
                '}';
    }
}
