// Stand-in for the sleep-analysis SDK's callback: the curves analysed and the report made from them.
package com.sleep.analysis;

public interface ISleepDataCallback {
    void onHeartRateCurve(float[] heartRateCurve);

    void onBreathCurve(float[] breathCurve);

    void onSleepReportReceived(SleepReport report);
}
