// Stands in for MPAndroidChart 3.1.0 data.PieData: the one slice set of a PieChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public IPieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    /** A pie highlight carries the slice index as x. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.getX();
        return index < 0 || index >= getDataSet().getEntryCount() ? null : getDataSet().getEntryForIndex(index);
    }

    public float getYValueSum() {
        float sum = 0f;
        for (int i = 0; i < getDataSet().getEntryCount(); i++) {
            sum += Math.abs(getDataSet().getEntryForIndex(i).getY());
        }
        return sum;
    }
}
