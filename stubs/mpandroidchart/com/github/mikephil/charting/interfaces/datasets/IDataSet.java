// Stands in for MPAndroidChart 3.1.0 interfaces.datasets.IDataSet: what every data set offers.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(T e);

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    int getColor();

    int getColor(int index);

    int getHighLightColor();

    float getFormSize();

    float getFormLineWidth();

    DashPathEffect getFormLineDashEffect();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    float getValueTextSize();

    void setValueTextSize(float size);

    int getValueTextColor();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);
}
