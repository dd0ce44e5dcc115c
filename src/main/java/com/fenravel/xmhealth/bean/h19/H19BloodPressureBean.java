package com.fenravel.xmhealth.bean.h19;

import com.fenravel.xmhealth.bean.XMBloodPressureBean;

import java.util.List;

/**
 * A day of watch blood-pressure readings from /collect/day/bloodPressure: average, highest and
 * lowest of each pressure, the latest reading and every reading of the day.
 */
public class H19BloodPressureBean {

    public int systolicPressureAvg;
    public int systolicPressureMax;
    public int systolicPressureMin;
    public int diastolicPressureAvg;
    public int diastolicPressureMax;
    public int diastolicPressureMin;
    public ListBean last;
    public List<ListBean> list;

    public int getSystolicPressureAvg() {
        return systolicPressureAvg;
    }

    public int getSystolicPressureMax() {
        return systolicPressureMax;
    }

    public int getSystolicPressureMin() {
        return systolicPressureMin;
    }

    public int getDiastolicPressureAvg() {
        return diastolicPressureAvg;
    }

    public int getDiastolicPressureMax() {
        return diastolicPressureMax;
    }

    public int getDiastolicPressureMin() {
        return diastolicPressureMin;
    }

    public ListBean getLast() {
        return last;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reading; collectTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class ListBean extends XMBloodPressureBean.CollectListBean {
    }
}
