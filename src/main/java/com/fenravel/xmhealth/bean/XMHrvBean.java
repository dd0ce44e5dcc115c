package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * HRV history from /collect/hrv: the points of the asked range (grouped by hour, day or month)
 * and its highest, lowest and average value.
 */
public class XMHrvBean {

    public int maxHrv;
    public int minHrv;
    public int avgHrv1;
    public List<CollectListBean> collectList;

    public int getMaxHrv() {
        return maxHrv;
    }

    public int getMinHrv() {
        return minHrv;
    }

    public int getAvgHrv1() {
        return avgHrv1;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public static class CollectListBean {
        public String collectTime;
        public String collectDay;
        public String collectMonth;
        public float avgHrv;

        public String getCollectTime() {
            return collectTime;
        }

        public String getCollectDay() {
            return collectDay;
        }

        public String getCollectMonth() {
            return collectMonth;
        }

        public float getAvgHrv() {
            return avgHrv;
        }
    }
}
