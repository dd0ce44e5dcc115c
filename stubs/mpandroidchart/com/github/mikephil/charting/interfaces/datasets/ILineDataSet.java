// Stands in for MPAndroidChart 3.1.0 interfaces.datasets.ILineDataSet: how a line is drawn.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    DashPathEffect getDashPathEffectHighlight();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    /**
     * The library asks getCircleColor(int index); this stub takes no index.
     */
    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    float getCircleHoleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
