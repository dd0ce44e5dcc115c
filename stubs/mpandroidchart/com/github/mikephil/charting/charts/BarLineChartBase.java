// Stands in for MPAndroidChart 3.1.0 charts.BarLineChartBase: x and y axes, grid, limit lines, the
// lines and bars scaled to the axis ranges, value labels, highlight lines, drag and pinch on x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Path mPath = new Path();
    private float mScaleX = 1f;
    private float mTransX;
    private float mStartSpan;
    private float mStartScale;
    private float mLastX;

    public BarLineChartBase(Context context) {
        super(context);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** True: a pinch in any direction zooms; false: only a mostly horizontal pinch does (only x zooms). */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    private float barWidth() {
        if (mData instanceof BarData) {
            return ((BarData) mData).getBarWidth();
        }
        if (mData instanceof CombinedData && ((CombinedData) mData).getBarData() != null) {
            return ((CombinedData) mData).getBarData().getBarWidth();
        }
        return 0f;
    }

    @Override
    protected void calculateOffsets(float legendHeight) {
        float half = barWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        // Both y axes take the range of all data sets here; the library gives each axis only the
        // sets bound to it by their axis dependency.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        // Minimum padding is 10 dp here; the library's default minimum offset (setMinOffset) is 15
        // dp.
        float min = Utils.convertDpToPixel(10f);
        float left = min + axisWidth(mAxisLeft);
        float right = min + axisWidth(mAxisRight);
        float top = min;
        float bottom = min;
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            top += legendHeight;
        } else {
            bottom += legendHeight;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            textStyle(mTextPaint, mXAxis.getTextSize(), mXAxis.getTextColor());
            float h = textHeight(mTextPaint) + mXAxis.getYOffset();
            // Any x-axis position other than BOTTOM is laid out as TOP here; the library also has
            // BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, getWidth() - right, getHeight() - bottom);
        clampTranslation();
    }

    private float axisWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textStyle(mTextPaint, axis.getTextSize(), axis.getTextColor());
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max + axis.getXOffset();
    }

    protected float xPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return c.left + (x - mXAxis.mAxisMinimum) / range * c.width() * mScaleX + mTransX;
    }

    protected float yPx(YAxis axis, float y) {
        RectF c = mViewPortHandler.getContentRect();
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return c.bottom - (y - axis.mAxisMinimum) / range * c.height();
    }

    private int visibleCount(IDataSet<? extends Entry> set) {
        return Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()));
    }

    @Override
    protected void drawContent(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(c, mGridBackgroundPaint);
        }
        drawGrid(canvas, c);
        drawLimitLines(canvas, c, true);
        int save = canvas.save();
        canvas.clipRect(c);
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (IDataSet<? extends Entry> set : sets) {
            if (set instanceof IBarDataSet) {
                drawBars(canvas, (IBarDataSet) set);
            } else if (set instanceof ILineDataSet) {
                drawLine(canvas, (ILineDataSet) set);
            }
        }
        drawHighlights(canvas, c);
        canvas.restoreToCount(save);
        drawAxes(canvas, c);
        drawLimitLines(canvas, c, false);
        drawValues(canvas, sets);
    }

    private void drawGrid(Canvas canvas, RectF c) {
        stroke(mRenderPaint, mXAxis.getGridColor(), mXAxis.getGridLineWidth(), null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : mXAxis.mEntries) {
                float x = xPx(v);
                if (x >= c.left && x <= c.right) {
                    canvas.drawLine(x, c.top, x, c.bottom, mRenderPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                stroke(mRenderPaint, axis.getGridColor(), axis.getGridLineWidth(), null);
                for (float v : axis.mEntries) {
                    float y = yPx(axis, v);
                    canvas.drawLine(c.left, y, c.right, y, mRenderPaint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas, RectF c, boolean behindData) {
        // Only y-axis limit lines are drawn here; the library also draws limit lines added to the
        // x axis.
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine l : axis.getLimitLines()) {
                float y = yPx(axis, l.getLimit());
                stroke(mRenderPaint, l.getLineColor(), l.getLineWidth(), l.getDashPathEffect());
                mPath.reset();
                mPath.moveTo(c.left, y);
                mPath.lineTo(c.right, y);
                canvas.drawPath(mPath, mRenderPaint);
                if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                    textStyle(mTextPaint, l.getTextSize(), l.getTextColor());
                    // Every label position but LEFT_TOP draws at the right and always above the
                    // line; the library places labels below it with LEFT_BOTTOM and RIGHT_BOTTOM.
                    boolean left = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                    mTextPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = left ? c.left + l.getXOffset() : c.right - l.getXOffset();
                    canvas.drawText(l.getLabel(), x, y - l.getLineWidth() - l.getYOffset(), mTextPaint);
                }
            }
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        mPath.reset();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX());
            // Entries always map through the left axis here, even for sets the library would plot
            // against the right axis.
            float y = yPx(mAxisLeft, e.getY() * phaseY);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = prevX + (x - prevX) / 2f;
                mPath.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            RectF c = mViewPortHandler.getContentRect();
            Path fill = new Path(mPath);
            fill.lineTo(prevX, c.bottom);
            fill.lineTo(xPx(set.getEntryForIndex(0).getX()), c.bottom);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mRenderPaint);
        }
        stroke(mRenderPaint, set.getColor(), set.getLineWidth(), set.getDashPathEffect());
        canvas.drawPath(mPath, mRenderPaint);
        if (!set.isDrawCirclesEnabled()) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX());
            float y = yPx(mAxisLeft, e.getY() * phaseY);
            mRenderPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                // The hole is always white here; the library uses the set's circle hole colour,
                // which is white only by default.
                mRenderPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleHoleRadius(), mRenderPaint);
            }
        }
    }

    private RectF barRect(Entry e, RectF out) {
        float half = barWidth() / 2f;
        float base = yPx(mAxisLeft, Math.max(mAxisLeft.mAxisMinimum, Math.min(mAxisLeft.mAxisMaximum, 0f)));
        float top = yPx(mAxisLeft, e.getY() * mAnimator.getPhaseY());
        out.set(xPx(e.getX() - half), Math.min(top, base), xPx(e.getX() + half), Math.max(top, base));
        return out;
    }

    private void drawBars(Canvas canvas, IBarDataSet set) {
        RectF r = new RectF();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        for (int i = 0; i < visibleCount(set); i++) {
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawRect(barRect(set.getEntryForIndex(i), r), mRenderPaint);
        }
    }

    private void drawHighlights(Canvas canvas, RectF c) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            if (set instanceof IBarDataSet) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setColor(set.getHighLightColor());
                mRenderPaint.setAlpha(((IBarDataSet) set).getHighLightAlpha());
                canvas.drawRect(barRect(e, new RectF()), mRenderPaint);
            } else if (set instanceof ILineDataSet) {
                float x = xPx(e.getX());
                float y = yPx(mAxisLeft, e.getY() * mAnimator.getPhaseY());
                // The width is fixed at 0.5 dp and both lines are always drawn, ignoring the set's
                // highlight line width and the horizontal and vertical highlight indicator
                // switches that the library honours.
                stroke(mRenderPaint, set.getHighLightColor(), Utils.convertDpToPixel(0.5f),
                        ((ILineDataSet) set).getDashPathEffectHighlight());
                mPath.reset();
                mPath.moveTo(x, c.top);
                mPath.lineTo(x, c.bottom);
                mPath.moveTo(c.left, y);
                mPath.lineTo(c.right, y);
                canvas.drawPath(mPath, mRenderPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF c) {
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? c.bottom : c.top;
            stroke(mRenderPaint, mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            canvas.drawLine(c.left, lineY, c.right, lineY, mRenderPaint);
            if (mXAxis.isDrawLabelsEnabled()) {
                textStyle(mTextPaint, mXAxis.getTextSize(), mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = bottom ? c.bottom + mXAxis.getYOffset() - fm.ascent : c.top - mXAxis.getYOffset() - fm.descent;
                for (int i = 0; i < mXAxis.mEntries.length; i++) {
                    float x = xPx(mXAxis.mEntries[i]);
                    if (x >= c.left - 1f && x <= c.right + 1f) {
                        canvas.drawText(mXAxis.getFormattedLabel(i), x, baseline, mTextPaint);
                    }
                }
            }
        }
        drawYAxis(canvas, c, mAxisLeft, true);
        drawYAxis(canvas, c, mAxisRight, false);
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? c.left : c.right;
        stroke(mRenderPaint, axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
        canvas.drawLine(lineX, c.top, lineX, c.bottom, mRenderPaint);
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        textStyle(mTextPaint, axis.getTextSize(), axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float x = left ? lineX - axis.getXOffset() : lineX + axis.getXOffset();
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = yPx(axis, axis.mEntries[i]);
            if (y >= c.top - 1f && y <= c.bottom + 1f) {
                canvas.drawText(axis.getFormattedLabel(i), x, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }

    private void drawValues(Canvas canvas, List<? extends IDataSet<? extends Entry>> sets) {
        DecimalFormat plain = new DecimalFormat("###,###,##0.0");
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textStyle(mTextPaint, set.getValueTextSize(), set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = Utils.convertDpToPixel(4f)
                    + (set instanceof ILineDataSet && ((ILineDataSet) set).isDrawCirclesEnabled()
                    ? ((ILineDataSet) set).getCircleRadius() : 0f);
            ValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getX());
                float y = yPx(mAxisLeft, e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBounds(x, y)) {
                    continue;
                }
                String text = formatter != null
                        ? formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler) : plain.format(e.getY());
                canvas.drawText(text, x, y - lift, mTextPaint);
            }
        }
    }

    private static void stroke(Paint paint, int color, float width, android.graphics.PathEffect effect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(effect);
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{xPx(high.getX()), yPx(mAxisLeft, high.getY() * mAnimator.getPhaseY())};
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xPx(e.getX()) - x);
                float dy = Math.abs(yPx(mAxisLeft, e.getY()) - y);
                if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                    best = new Highlight(e.getX(), e.getY(), s);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        // The nearest entry is returned however far away it is; the library returns null beyond
        // the max highlight distance, 500 dp by default.
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScaleEnabled && event.getPointerCount() == 2 && pinchAllowed(event)) {
                    mStartSpan = Math.abs(event.getX(0) - event.getX(1));
                    mStartScale = mScaleX;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                mStartSpan = 0f;
                return true;
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStartSpan > 0f && event.getPointerCount() >= 2) {
                    RectF c = mViewPortHandler.getContentRect();
                    float focus = (event.getX(0) + event.getX(1)) / 2f - c.left;
                    // Zoom is capped at 20 and follows the horizontal finger gap only; the library
                    // has no upper cap unless one is set, and with pinch zoom it scales y equally
                    // with x.
                    float scale = Math.max(1f, Math.min(20f, mStartScale * Math.abs(event.getX(0) - event.getX(1)) / mStartSpan));
                    mTransX = focus - (focus - mTransX) * scale / mScaleX;
                    mScaleX = scale;
                    clampTranslation();
                    invalidate();
                    return true;
                }
                if (mDragEnabled && mScaleX > 1f) {
                    mTransX += event.getX() - mLastX;
                    mLastX = event.getX();
                    clampTranslation();
                    invalidate();
                    return true;
                }
                break;
            default:
        }
        return super.onTouchEvent(event);
    }

    private boolean pinchAllowed(MotionEvent event) {
        return mPinchZoom || Math.abs(event.getX(0) - event.getX(1)) >= Math.abs(event.getY(0) - event.getY(1));
    }

    private void clampTranslation() {
        float width = mViewPortHandler.getContentRect().width();
        mTransX = Math.min(0f, Math.max(width - width * mScaleX, mTransX));
    }
}
