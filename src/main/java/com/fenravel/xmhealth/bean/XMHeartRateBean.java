package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * Heart-rate history from /device/heartRate: the points of the asked range and its highest,
 * lowest and average rate.
 */
public class XMHeartRateBean {

    public int maxHeartRate;
    public int minHeartRate;
    public int avgHeartRate1;
    public List<CollectListBean> collectList;

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getAvgHeartRate1() {
        return avgHeartRate1;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    /**
     * One point: collectTime for raw points, collectDay ("yyyy-MM-dd") when grouped by day,
     * collectMonth ("yyyy-MM") when grouped by month.
     */
    public static class CollectListBean {
        public String collectTime;
        public String collectDay;
        public String collectMonth;
        public float heartRate;
        public float avgHeartRate;

        public String getCollectTime() {
            return collectTime;
        }

        public String getCollectDay() {
            return collectDay;
        }

        public String getCollectMonth() {
            return collectMonth;
        }

        public float getHeartRate() {
            return heartRate;
        }

        public float getAvgHeartRate() {
            return avgHeartRate;
        }
    }
}
