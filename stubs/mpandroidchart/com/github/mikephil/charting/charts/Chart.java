// Stands in for MPAndroidChart 3.1.0 charts.Chart: data, highlight, marker, legend, description,
// "no data" text, touch to highlight and animateX shared by every chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Bounds, offsets and labels are worked out again on every draw, so a redraw is all it takes. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValue(Highlight highlight) {
        // Any highlight is stored as given, while MPAndroidChart looks up the highlight's entry
        // and clears the highlight when the data has no such entry.
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    /** Sets the content rect of {@link #mViewPortHandler}, leaving legendHeight for the legend. */
    protected abstract void calculateOffsets(float legendHeight);

    protected abstract void drawContent(Canvas canvas);

    protected abstract float[] getMarkerPosition(Highlight high);

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        // Data that has no entries also shows the no-data text here, while MPAndroidChart's onDraw
        // shows that text only when the data is null.
        if (isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        List<LegendEntry> legend = computeLegend();
        float legendHeight = legendHeight(legend);
        calculateOffsets(legendHeight);
        drawContent(canvas);
        drawLegend(canvas, legend, legendHeight);
        drawDescription(canvas);
        if (valuesToHighlight()) {
            drawMarkers(canvas);
        }
    }

    protected List<LegendEntry> computeLegend() {
        List<LegendEntry> entries = new ArrayList<>();
        // Each data set gets one entry in its first colour, while MPAndroidChart gives a set with
        // several colours one legend entry per colour and puts the set's label on the last of
        // them.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            entries.add(new LegendEntry(set.getLabel(), set.getFormSize(), set.getFormLineWidth(),
                    set.getFormLineDashEffect(), set.getColor()));
        }
        return entries;
    }

    private float legendHeight(List<LegendEntry> entries) {
        if (!mLegend.isEnabled() || entries.isEmpty()) {
            return 0f;
        }
        textStyle(mTextPaint, mLegend.getTextSize(), mLegend.getTextColor());
        return Math.max(textHeight(mTextPaint), mLegend.getFormSize()) + mLegend.getYOffset();
    }

    private void drawLegend(Canvas canvas, List<LegendEntry> entries, float height) {
        if (height <= 0f) {
            return;
        }
        textStyle(mTextPaint, mLegend.getTextSize(), mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        boolean drawForm = mLegend.getForm() != Legend.LegendForm.NONE;
        float formToText = Utils.convertDpToPixel(3f);
        float entrySpace = Utils.convertDpToPixel(6f);
        float width = 0f;
        for (LegendEntry e : entries) {
            width += (drawForm ? formSize(e) + formToText : 0f) + labelWidth(e) + entrySpace;
        }
        width -= entrySpace;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - width) / 2f;
                break;
            case RIGHT:
                x = getWidth() - mLegend.getXOffset() - width;
                break;
            default:
                x = mLegend.getXOffset();
        }
        float row = height - mLegend.getYOffset();
        float centerY = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() + row / 2f : getHeight() - mLegend.getYOffset() - row / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (LegendEntry e : entries) {
            if (drawForm) {
                float size = formSize(e);
                mRenderPaint.setColor(e.formColor);
                mRenderPaint.setPathEffect(null);
                switch (mLegend.getForm()) {
                    case CIRCLE:
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x + size / 2f, centerY, size / 2f, mRenderPaint);
                        break;
                    case LINE:
                        mRenderPaint.setStyle(Paint.Style.STROKE);
                        mRenderPaint.setStrokeWidth(Float.isNaN(e.formLineWidth) ? mLegend.getFormLineWidth() : e.formLineWidth);
                        mRenderPaint.setPathEffect(e.formLineDashEffect);
                        canvas.drawLine(x, centerY, x + size, centerY, mRenderPaint);
                        break;
                    default:
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mRenderPaint);
                }
                x += size + formToText;
            }
            if (!TextUtils.isEmpty(e.label)) {
                canvas.drawText(e.label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
            x += labelWidth(e) + entrySpace;
        }
    }

    private float formSize(LegendEntry e) {
        return Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize;
    }

    private float labelWidth(LegendEntry e) {
        return TextUtils.isEmpty(e.label) ? 0f : mTextPaint.measureText(e.label);
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) {
            return;
        }
        textStyle(mTextPaint, mDescription.getTextSize(), mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // The position is measured from the view's own right and bottom edges, while
        // MPAndroidChart also subtracts the viewport's right and bottom content offsets.
        canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(),
                getHeight() - mDescription.getYOffset(), mTextPaint);
    }

    /** Lets the marker show the entry of each highlight, at the entry's place. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(highlight);
            if (set == null || e == null || set.getEntryIndex(e) > set.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // Every down and move highlights again, so touching the highlighted value keeps it,
            // while in MPAndroidChart a tap on the value already highlighted clears the highlight.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
        }
        return true;
    }

    protected static void textStyle(Paint paint, float size, int color) {
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    protected static float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
