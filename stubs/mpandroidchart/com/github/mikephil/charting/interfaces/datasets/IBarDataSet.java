// Stands in for MPAndroidChart 3.1.0 interfaces.datasets.IBarDataSet: how bars are drawn.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightAlpha();
}
