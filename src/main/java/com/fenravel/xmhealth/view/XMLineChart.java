package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import h.m.a.a.f.n_2;
import h.m.a.a.i.d_2;
import h.m.a.a.j.b.e_2;

/**
 * LineChart subclass whose only custom drawing is the O override; touch handling stays with the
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
    public void O(Canvas canvas) {
        // Logs on every call of O.
        Log.d("gggggg", "drawMarkers: ");
        // Nothing is drawn unless D is non-null and both d0() and r0() return true.
        if (D == null || !d0() || !r0())
            return;

        d_2[] highlights = A;
        for (int i = 0; i < highlights.length; i++) {

            d_2 highlight = highlights[i];

            e_2 set = ((n_2)b_3).k(highlight.d());

            Entry e = b_3.s(A[i]);

            int entryIndex = set.t(e);

            // Highlights without an entry, or with an index beyond set.e1() * u.h(), are skipped.
            if (e == null || entryIndex > set.e1() * u.h())
                continue;

            float[] pos = R(highlight);

            // Skips highlights whose position fails t.G.
            if (!t.G(pos[0], pos[1]))
                continue;

            D.a(e, highlight);
            D.b(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
