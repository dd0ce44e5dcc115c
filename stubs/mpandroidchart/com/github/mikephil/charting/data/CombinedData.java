// Stands in for MPAndroidChart 3.1.0 data.CombinedData: bars and lines in one chart (bars first).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return mBarData;
    }

    @Override
    public void notifyDataChanged() {
        // Bar sets precede line sets here; the library's getAllData puts line data first.
        mDataSets.clear();
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            mDataSets.addAll(mLineData.getDataSets());
        }
        calcMinMax();
    }
}
