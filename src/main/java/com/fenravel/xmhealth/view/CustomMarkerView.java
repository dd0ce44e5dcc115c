/*
 * Inflates a layout holding a BubbleView, writes the highlighted entry's y value into it on each
 * refresh, and offsets the marker so the bubble sits centred above the chart point.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;

import com.fenravel.xmhealth.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Chart marker: the highlighted entry's value in a bubble centred above the point.
 */
public class CustomMarkerView extends MarkerView {
    private final BubbleView bubble;
    /**
     * Up to one decimal, with trailing zeros dropped: 97.0 shows "97" and 98.46 shows "98.5".
     */
    private final DecimalFormat format = new DecimalFormat("##0.#");

    public CustomMarkerView(Context context, int layoutResource, Chart chart) {
        this(context, layoutResource, chart, BubbleView.BubbleType.HeartRate);
    }

    public CustomMarkerView(Context context, int layoutResource, Chart chart, BubbleView.BubbleType type) {
        super(context, layoutResource);
        // The inflated layout must contain a BubbleView with this id.
        bubble = findViewById(R.id.bubble);
        bubble.setType(type);
        setChartView(chart);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        bubble.setText(format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width and up by the full height puts the bubble's bottom-centre
        // point on the entry.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
