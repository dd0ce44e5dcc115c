package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * LineChart subclass whose only custom drawing is the drawMarkers override; touch handling stays with the
 * base class.
 */
public class XMLineChart extends LineChart {
    public XMLineChart(Context context) {
        super(context);
    }

    public XMLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawMarkers(Canvas canvas) {
        // Logs on every call of drawMarkers.
        Log.d("gggggg", "drawMarkers: ");
        // Nothing is drawn unless mMarker is non-null and both isDrawMarkersEnabled() and valuesToHighlight() return true.
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        Highlight[] highlights = mIndicesToHighlight;
        for (int i = 0; i < highlights.length; i++) {

            Highlight highlight = highlights[i];

            IDataSet set = ((LineData)mData).getDataSetByIndex(highlight.getDataSetIndex());

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

            int entryIndex = set.getEntryIndex(e);

            // Highlights without an entry, or with an index beyond set.getEntryCount() * mAnimator.getPhaseX(), are skipped.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX())
                continue;

            float[] pos = getMarkerPosition(highlight);

            // Skips highlights whose position fails mViewPortHandler.isInBounds.
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue;

            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
