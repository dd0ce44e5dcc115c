package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * One night of sleep from /collect/sleep. The stage lengths come twice: as minute counts and as
 * "yyyy-MM-dd HH:mm:ss" strings whose time of day is the length. dateList holds the band's samples.
 */
public class XMSleepDetailBean {

    public String startSleepTime;
    public String endSleepTime;
    public String fallSleep;
    public String lightSleep;
    public String deepSleep;
    public String totalSleep;
    public int fallSleepMinute;
    public int lightSleepMinute;
    public int deepSleepMinute;
    public int totalSleepMinute;
    public int targetSleepMinute;
    public List<DateListBean> dateList;

    public String getStartSleepTime() {
        return startSleepTime;
    }

    public String getEndSleepTime() {
        return endSleepTime;
    }

    public String getFallSleep() {
        return fallSleep;
    }

    public String getLightSleep() {
        return lightSleep;
    }

    public String getDeepSleep() {
        return deepSleep;
    }

    public String getTotalSleep() {
        return totalSleep;
    }

    public int getFallSleepMinute() {
        return fallSleepMinute;
    }

    public int getLightSleepMinute() {
        return lightSleepMinute;
    }

    public int getDeepSleepMinute() {
        return deepSleepMinute;
    }

    public int getTotalSleepMinute() {
        return totalSleepMinute;
    }

    public int getTargetSleepMinute() {
        return targetSleepMinute;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    /**
     * One sample: its time and the band's quality value (1 to 8 deep, 9 to 40 light, else awake).
     */
    public static class DateListBean {
        public String collectTime;
        public int quality;

        public String getCollectTime() {
            return collectTime;
        }

        public int getQuality() {
            return quality;
        }
    }
}
