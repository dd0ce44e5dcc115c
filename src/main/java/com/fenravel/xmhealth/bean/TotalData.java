/*
 * Holds one activity summary as six strings: collection time, collection date, steps, distance,
 * calories and the step goal. toString joins all six, separated by commas, for logging.
 */
package com.fenravel.xmhealth.bean;

public class TotalData {
    // 数据采集时间
    public String totalTime;
    // 数据采集日期
    public String totalDate;
    // 步数
    public String totalStep;
    // 总距离
    public String totalDistance;
    // 热量
    public String totalCal;
    // 用户所设置的目标步数
    public String goal;

    @Override
    public String toString() {
        return "TotalData{" +
                "totalTime=" + totalTime +
                ", totalDate=" + totalDate +
                ", totalStep=" + totalStep +
                ", totalDistance=" + totalDistance +
                ", totalCal=" + totalCal +
                ", goal=" + goal +
                '}';
    }
}
