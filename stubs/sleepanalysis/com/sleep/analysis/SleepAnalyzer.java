// Stand-in for the sleep-analysis SDK's SleepAnalyzer. From per-minute heart-rate and breath-rate curves
// (0 = no reading) it finds the sleep periods (stretches with readings, gaps up to 10 minutes joined,
// at least 20 minutes long) and rates each minute against the period's mean heart rate: 5-minute mean at
// least 5% below it is deep sleep, at least 10% above it or no reading is awake, otherwise light sleep.
package com.sleep.analysis;

import java.util.ArrayList;
import java.util.List;

public class SleepAnalyzer {
    private static final int MAX_GAP = 10;
    private static final int MIN_PERIOD = 20;
    private final ISleepDataCallback callback;

    public SleepAnalyzer(ISleepDataCallback callback) {
        this.callback = callback;
    }

    public void analyze(float[] heartRateCurve, float[] breathCurve) {
        float[] heart = heartRateCurve != null ? heartRateCurve : new float[0];
        float[] breath = breathCurve != null ? breathCurve : new float[0];
        callback.onHeartRateCurve(heart);
        callback.onBreathCurve(breath);
        callback.onSleepReportReceived(report(heart, breath));
    }

    private static boolean hasReading(float[] heart, float[] breath, int i) {
        return (i < heart.length && heart[i] > 0) || (i < breath.length && breath[i] > 0);
    }

    static SleepReport report(float[] heart, float[] breath) {
        SleepReport report = new SleepReport();
        report.breathDataArray = breath;
        int n = Math.max(heart.length, breath.length);
        int i = 0;
        float heartSum = 0;
        int heartCount = 0;
        while (i < n) {
            if (!hasReading(heart, breath, i)) {
                i++;
                continue;
            }
            List<Integer> starts = new ArrayList<>();
            int start = i;
            int end = i;
            while (i < n) {
                int runStart = i;
                while (i < n && hasReading(heart, breath, i)) i++;
                starts.add(runStart);
                end = i;
                int gap = i;
                while (gap < n && !hasReading(heart, breath, gap)) gap++;
                if (gap >= n || gap - i > MAX_GAP) break;
                i = gap;
            }
            if (end - start < MIN_PERIOD) continue;
            float mean = 0;
            int count = 0;
            for (int m = start; m < end && m < heart.length; m++) {
                if (heart[m] > 0) {
                    mean += heart[m];
                    count++;
                }
            }
            mean = count > 0 ? mean / count : 0;
            byte[] levels = new byte[end - start];
            for (int m = start; m < end; m++) {
                byte level = rate(heart, m, mean);
                if (!hasReading(heart, breath, m)) level = SleepReport.AWAKE;
                levels[m - start] = level;
                if (level == SleepReport.AWAKE) {
                    report.wakeMinutes++;
                    if (m > start && levels[m - start - 1] != SleepReport.AWAKE) report.awakeCount++;
                    continue;
                }
                if (level == SleepReport.DEEP) report.deepSleep++;
                else report.lightSleep++;
                if (m < heart.length && heart[m] > 0) {
                    heartSum += heart[m];
                    heartCount++;
                    if (heart[m] > 100) report.gallopCount++;
                }
                if (m < breath.length && breath[m] > 0 && breath[m] < 8) report.apneaCount++;
                if (m < breath.length && breath[m] > 24) report.mouthOpenCount++;
            }
            int[] startMinutes = new int[starts.size()];
            for (int s = 0; s < startMinutes.length; s++) startMinutes[s] = starts.get(s);
            report.qualityList.add(levels);
            report.segments.add(new SleepReport.Segment(startMinutes));
            report.startTimes.add(start);
            report.endTimes.add(end);
        }
        report.organValue = heartCount > 0 ? heartSum / heartCount : 0;
        return report;
    }

    private static byte rate(float[] heart, int m, float mean) {
        if (mean <= 0) return SleepReport.LIGHT;
        float sum = 0;
        int count = 0;
        for (int k = Math.max(0, m - 2); k <= m + 2 && k < heart.length; k++) {
            if (heart[k] > 0) {
                sum += heart[k];
                count++;
            }
        }
        if (count == 0) return SleepReport.AWAKE;
        float avg = sum / count;
        if (avg <= mean * 0.95f) return SleepReport.DEEP;
        if (avg >= mean * 1.10f) return SleepReport.AWAKE;
        return SleepReport.LIGHT;
    }
}
