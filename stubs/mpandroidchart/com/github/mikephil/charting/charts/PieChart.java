// Stands in for MPAndroidChart 3.1.0 charts.PieChart: a ring of slices in proportion to their values,
// starting at the top, a touched slice pushed out by the selection shift.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    /**
     * The hole is always half the radius and cannot be changed, and no semi-transparent ring is
     * drawn around it, while MPAndroidChart's pie has a settable hole and by default draws a
     * transparent circle at 55 percent around its 50 percent hole.
     */
    private static final float HOLE_PERCENT = 0.5f;
    private final RectF mCircleBox = new RectF();
    private final Path mPath = new Path();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected List<LegendEntry> computeLegend() {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getFormSize(),
                    set.getFormLineWidth(), set.getFormLineDashEffect(), set.getColor(i)));
        }
        return entries;
    }

    @Override
    protected void calculateOffsets(float legendHeight) {
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float shift = mData.getDataSet().getSelectionShift();
        float areaTop = top ? legendHeight : 0f;
        float areaBottom = getHeight() - (top ? 0f : legendHeight);
        mViewPortHandler.restrainViewPort(0f, areaTop, getWidth(), areaBottom);
        float radius = Math.max(0f, Math.min(getWidth(), areaBottom - areaTop) / 2f - shift);
        float cx = getWidth() / 2f;
        float cy = (areaTop + areaBottom) / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    private float sliceAngle(int index) {
        float sum = mData.getYValueSum();
        return sum == 0f ? 0f : Math.abs(mData.getDataSet().getEntryForIndex(index).getY()) / sum * 360f;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float phase = mAnimator.getPhaseX();
        float radius = mCircleBox.width() / 2f;
        float hole = radius * HOLE_PERCENT;
        float angle = START_ANGLE;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The slices grow with the X phase, so animateX sweeps them out, while in
            // MPAndroidChart the sweep follows the Y phase and animateY does this.
            float sweep = sliceAngle(i) * phase;
            float gap = radius == 0f ? 0f : (float) Math.toDegrees(set.getSliceSpace() / radius);
            if (sweep > gap) {
                float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float dx = (float) Math.cos(mid) * shift;
                float dy = (float) Math.sin(mid) * shift;
                RectF outer = new RectF(mCircleBox);
                outer.offset(dx, dy);
                RectF inner = new RectF(outer.centerX() - hole, outer.centerY() - hole, outer.centerX() + hole, outer.centerY() + hole);
                float start = angle + gap / 2f;
                float visible = sweep - gap;
                mPath.reset();
                if (visible >= 360f) {
                    mPath.addOval(outer, Path.Direction.CW);
                    mPath.addOval(inner, Path.Direction.CCW);
                } else {
                    mPath.arcTo(outer, start, visible);
                    mPath.arcTo(inner, start + visible, -visible);
                    mPath.close();
                }
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawPath(mPath, mRenderPaint);
            }
            angle += sweep;
        }
        // Only the values are drawn, while MPAndroidChart's pie by default also draws each entry's
        // label on its slice.
        if (set.isDrawValuesEnabled()) {
            drawValues(canvas, set, (radius + hole) / 2f);
        }
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float labelRadius) {
        textStyle(mTextPaint, set.getValueTextSize(), set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        DecimalFormat plain = new DecimalFormat("###,###,##0.0");
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            if (sliceAngle(i) == 0f) {
                continue;
            }
            float[] pos = slicePoint(i, labelRadius);
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getValue(), e, 0, mViewPortHandler) : plain.format(e.getValue());
            canvas.drawText(text, pos[0], pos[1], mTextPaint);
        }
    }

    private boolean isHighlighted(int index) {
        return valuesToHighlight() && (int) mIndicesToHighlight[0].getX() == index;
    }

    private float[] slicePoint(int index, float distance) {
        float angle = START_ANGLE;
        for (int i = 0; i < index; i++) {
            angle += sliceAngle(i) * mAnimator.getPhaseX();
        }
        double mid = Math.toRadians(angle + sliceAngle(index) * mAnimator.getPhaseX() / 2f);
        return new float[]{mCircleBox.centerX() + (float) Math.cos(mid) * distance,
                mCircleBox.centerY() + (float) Math.sin(mid) * distance};
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return slicePoint((int) high.getX(), mCircleBox.width() / 2f * (1f + HOLE_PERCENT) / 2f);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float radius = mCircleBox.width() / 2f;
        if (distance > radius || distance < radius * HOLE_PERCENT) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float sum = 0f;
        for (int i = 0; i < mData.getDataSet().getEntryCount(); i++) {
            sum += sliceAngle(i) * mAnimator.getPhaseX();
            if (fromStart < sum) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }
}
