// Stands in for MPAndroidChart 3.1.0 components.LegendEntry: one form and label of the legend.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LegendEntry {
    public final String label;
    public final int formColor;
    public final float formSize;
    public final float formLineWidth;
    public final DashPathEffect formLineDashEffect;

    /**
     * Unlike the library's, takes no form; the legend's form serves all.
     */
    public LegendEntry(String label, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int formColor) {
        this.label = label;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
