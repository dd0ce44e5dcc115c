// Stands in for MPAndroidChart 3.1.0 components.YAxis: a vertical axis with 10 % room above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private static final float SPACE_PERCENT = 10f;

    /** Deprecated in the library: true fixes the minimum at 0, false lets the data decide it again. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            mCustomAxisMin = false;
        }
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            range = 2f;
            max += 1f;
            min -= 1f;
        }
        mSpaceMin = mCustomAxisMin ? 0f : range / 100f * SPACE_PERCENT;
        mSpaceMax = mCustomAxisMax ? 0f : range / 100f * SPACE_PERCENT;
        super.calculate(min, max);
    }
}
