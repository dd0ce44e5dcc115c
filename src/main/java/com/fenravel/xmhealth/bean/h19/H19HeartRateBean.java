package com.fenravel.xmhealth.bean.h19;

import com.fenravel.xmhealth.bean.ViHomeBean;

import java.util.List;

/**
 * A day of watch heart-rate readings from /collect/day/heartRate: average, highest, lowest, the
 * latest reading and every reading of the day.
 */
public class H19HeartRateBean {

    public int avg;
    public int max;
    public int min;
    public ListBean last;
    public List<ListBean> list;

    public int getAvg() {
        return avg;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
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
    public static class ListBean extends ViHomeBean.HeartRateListBean {
    }
}
