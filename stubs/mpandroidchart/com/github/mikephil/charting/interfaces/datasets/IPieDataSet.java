// Stands in for MPAndroidChart 3.1.0 interfaces.datasets.IPieDataSet: how slices are drawn.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();
}
