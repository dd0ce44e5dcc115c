/*
 * Draws one night's sleep as a horizontal timeline: a base axis with six evenly spaced ticks,
 * start and end clock labels, and full-height coloured blocks for each stretch of one sleep stage.
 * setDetailData parses the night's bounds, builds the labels and turns per-sample quality readings
 * into stage-change entries through buildSleepBeans, then setData stores them and asks for a
 * redraw. onSizeChanged must run before drawing, because it sets the chart size and the gradient
 * shaders every block uses. A touch maps the finger's x position back to a time, and onDraw lays a
 * translucent highlight over the block that contains it.
 */
package com.fenravel.xmhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.XMSleepBean;
import com.fenravel.xmhealth.bean.XMSleepDetailBean;

import app.chart.ShareCallback;
import app.util.ListUtils;
import app.util.DateUtils;
import app.util.ScreenUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SleepView extends View {
    public float padding;
    public float tickLength;
    public Paint axisPaint;
    public Paint textPaint;
    public Paint awakePaint;
    public Paint lightSleepPaint;
    public Paint deepSleepPaint;
    public Paint highlightPaint;

    public float viewWidth;
    public float viewHeight;
    public float chartWidth;
    public float chartHeight;

    /**
     * Default bounds are parsed in the constructor, so durationMillis is nonzero before any real
     * data arrives.
     */
    public String startTime = "2020-10-27 23:30:00";
    public String endTime = "2020-10-28 08:30:00";

    public String startLabel;
    public String endLabel;

    /**
     * Stage-change entries in time order; each entry's stage lasts until the next entry's time, so
     * the last entry only marks where the block before it ends.
     */
    public List<XMSleepBean> sleepData = new ArrayList<>();
    /**
     * Epoch millis of the chart's left and right edges; every block edge is placed at (time -
     * startMillis) / durationMillis * chartWidth + padding.
     */
    public long startMillis;
    public long endMillis;
    public long durationMillis;

    public float touchX;
    public float touchY;
    /**
     * Time under the finger while it is down, or -1 after it is lifted or the gesture is
     * cancelled.
     */
    public long touchTime;
    public boolean touchActive;

    public ShareCallback sleepTouchListener;

    public SleepView(Context context) {
        this(context, null);
    }

    public SleepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {
            // All parsing in this class uses the same fixed offset of 28800000 ms (eight hours
            // ahead of UTC), so bounds and sample times line up on one clock.
            startMillis = DateUtils.parseMillis(startTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            endMillis = DateUtils.parseMillis(endTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            durationMillis = endMillis - startMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The 15dp padding is kept clear on the left, right, top and bottom of the chart area.
        padding = ScreenUtils.dpToPxInt(getContext(), 15);
        tickLength = ScreenUtils.dpToPxInt(getContext(), 3);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(4);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        axisPaint.setDither(true);
        axisPaint.setColor(0xff999999);

        textPaint = new Paint();
        textPaint.setStrokeWidth(2);
        textPaint.setColor(0xff999999);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        awakePaint = new Paint();
        lightSleepPaint = new Paint();
        deepSleepPaint = new Paint();

        awakePaint.setAntiAlias(true);
        // All three gradients use the same two colours, so these alphas (70, 140, and opaque for
        // deep sleep) are what set the three stages apart.
        awakePaint.setAlpha(70);
        lightSleepPaint.setAntiAlias(true);
        lightSleepPaint.setAlpha(140);
        deepSleepPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setColor(0x33999999);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setDither(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axis and ticks are drawn even with no data, so an empty chart still shows its frame.
        drawAxis(canvas);
        drawTicks(canvas);

        if (ListUtils.isEmpty(sleepData)) {
            return;
        }

        drawLabels(canvas);
        drawSleepBlocks(canvas);
    }

    private void drawAxis(Canvas canvas) {
        // The axis runs half a padding past the chart on each side, at the chart's bottom edge.
        canvas.drawLine(
                padding / 2,
                viewHeight - padding,
                viewWidth - padding / 2,
                viewHeight - padding,
                axisPaint);
    }

    private void drawTicks(Canvas canvas) {
        // For a chartWidth of 900 the interval is 180, giving ticks at padding + 0, 180, ..., 900,
        // so the first and last fall exactly on the chart edges.
        float interval = chartWidth / 5;
        for (int i = 0; i < 6; i++) {
            float x = interval * i;
            canvas.drawLine(
                    x + padding, viewHeight - padding,
                    x + padding, viewHeight - padding + tickLength,
                    textPaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        // The labels are set only by setDetailData, so data passed straight to setData is drawn
        // without them.
        if (startLabel == null || endLabel == null) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dpToPxInt(getContext(), 12));
        // Labels are centred on the chart's left and right edges, 30 px below the tick ends.
        canvas.drawText(startLabel, padding, viewHeight - padding + tickLength + 30, textPaint);
        canvas.drawText(endLabel, viewWidth - padding, viewHeight - padding + tickLength + 30, textPaint);
    }

    private void drawSleepBlocks(Canvas canvas) {
        // Stops one short because each block takes the next entry's time as its end; a list of one
        // entry draws nothing.
        for (int i = 0; i < sleepData.size() - 1; i++) {
            long start = 0, end = 0;
            try {
                // For example, with an eight-hour night and chartWidth 900, a sample two hours in
                // gives x = 0.25 * 900 + padding = 225 + padding.
                start = DateUtils.parseMillis(sleepData.get(i).getTime(), "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
                end = DateUtils.parseMillis(sleepData.get(i + 1).getTime(), "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));

                // Status 0 uses the awake paint, 1 the light-sleep paint, and any other value the
                // deep-sleep paint.
                if (sleepData.get(i).getStatus() == 0) {
                    canvas.drawRect(
                            (start - startMillis) / (float) durationMillis * chartWidth + padding, padding,
                            (end - startMillis) / (float) durationMillis * chartWidth + padding, viewHeight - padding,
                            awakePaint);
                } else if (sleepData.get(i).getStatus() == 1) {
                    canvas.drawRect(
                            (start - startMillis) / (float) durationMillis * chartWidth + padding, padding,
                            (end - startMillis) / (float) durationMillis * chartWidth + padding, viewHeight - padding,
                            lightSleepPaint);
                } else {
                    canvas.drawRect(
                            (start - startMillis) / (float) durationMillis * chartWidth + padding, padding,
                            (end - startMillis) / (float) durationMillis * chartWidth + padding, viewHeight - padding,
                            deepSleepPaint);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Drawn after the block so it covers it; the comparison is inclusive, so a touch
            // exactly on a boundary highlights both neighbouring blocks.
            if (touchTime >= start && touchTime <= end) {
                canvas.drawRect(
                        (start - startMillis) / (float) durationMillis * chartWidth + padding, padding,
                        (end - startMillis) / (float) durationMillis * chartWidth + padding, viewHeight - padding,
                        highlightPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // The chart area is the view minus padding on both sides; every drawing method depends on
        // these values.
        chartWidth = viewWidth - padding * 2;
        chartHeight = viewHeight - padding * 2;

        int awakeLightColor = 0xfff8b542;
        int awakeDarkColor = 0xffff8162;
        // The gradient runs down from y 0 to chartHeight in view coordinates, and CLAMP keeps the
        // end colour past that. It is rebuilt on each size change because it depends on the
        // height.
        LinearGradient awakeGradient = new LinearGradient(
                0,
                0,
                0,
                chartHeight,
                new int[]{awakeLightColor, awakeDarkColor},
                null,
                Shader.TileMode.CLAMP
        );
        awakePaint.setShader(awakeGradient);

        int lightSleepLightColor = awakeLightColor;
        int lightSleepDarkColor = awakeDarkColor;
        LinearGradient lightSleepGradient = new LinearGradient(
                0,
                0,
                0,
                chartHeight,
                new int[]{lightSleepLightColor, lightSleepDarkColor},
                null,
                Shader.TileMode.CLAMP
        );
        lightSleepPaint.setShader(lightSleepGradient);

        int deepSleepLightColor = awakeLightColor;
        int deepSleepDarkColor = awakeDarkColor;
        LinearGradient deepSleepGradient = new LinearGradient(
                0,
                0,
                0,
                chartHeight,
                new int[]{deepSleepLightColor, deepSleepDarkColor},
                null,
                Shader.TileMode.CLAMP
        );
        deepSleepPaint.setShader(deepSleepGradient);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        event.getY();
        // Only ACTION_DOWN sets a time; moves are ignored, so the highlight stays where the finger
        // first landed until UP or CANCEL.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // map the touch position to a point in time on the chart
                touchTime = (long) ((x - padding) / chartWidth * durationMillis + startMillis);
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // -1 lies before any parsed block start, so no block passes the range test in
                // drawSleepBlocks and the highlight goes away.
                touchTime = -1;
                postInvalidate();
                break;
        }
        // Returning true claims the whole gesture, so the UP or CANCEL that clears the highlight
        // is delivered here.
        return true;
    }

    public void setData(List<XMSleepBean> sleepData) {
        this.sleepData = sleepData;
        invalidate();
    }

    public void setDetailData(XMSleepDetailBean xmSleepDetailBean) {
        // If either bound or the sample list is missing, the blocks are cleared, while the earlier
        // bounds and labels are kept.
        if (TextUtils.isEmpty(xmSleepDetailBean.getStartSleepTime()) || TextUtils.isEmpty(xmSleepDetailBean.getEndSleepTime()) || ListUtils.isEmpty(xmSleepDetailBean.getDateList())) {
            setData(null);
            return;
        }
        startTime = xmSleepDetailBean.getStartSleepTime();
        endTime = xmSleepDetailBean.getEndSleepTime();
        try {
            startMillis = DateUtils.parseMillis(startTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            endMillis = DateUtils.parseMillis(endTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            durationMillis = endMillis - startMillis;
            // The labels show only hour and minute of the parsed bounds.
            startLabel = DateUtils.formatTime(startMillis, "HH:mm");
            endLabel = DateUtils.formatTime(endMillis, "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // buildSleepBeans reads the endTime field for its closing entry, so endTime must be
        // assigned first, as it is above.
        setData(buildSleepBeans(xmSleepDetailBean.getDateList()));
    }

    private List<XMSleepBean> buildSleepBeans(List<XMSleepDetailBean.DateListBean> detailData) {
        List<XMSleepBean> sleepBeans = new ArrayList<>();
        int lightData;
        int lastData = -1;
        int currentStatus;
        for (XMSleepDetailBean.DateListBean dateListBean : detailData) {
            lightData = dateListBean.getQuality();
            // Quality 1 to 8 maps to status 2 (deep), 9 to 40 to status 1 (light), and anything
            // else, including 0, negatives and values over 40, to status 0 (awake).
            if (lightData > 0 && lightData <= 8) {
                currentStatus = 2;
            } else if (lightData >= 9 && lightData <= 40) {
                currentStatus = 1;
            } else {
                currentStatus = 0;
            }
            // Repeated stages collapse into one entry; for example, qualities 5, 6, 20, 50 at
            // times t1 to t4 give entries (t1, 2), (t3, 1), (t4, 0).
            if (currentStatus == lastData) {
                continue;
            }
            lastData = currentStatus;
            sleepBeans.add(new XMSleepBean(dateListBean.getCollectTime(), currentStatus));
        }
        if (!ListUtils.isEmpty(sleepBeans)) {
            // The closing entry at endTime repeats the last status, so the final real stage
            // stretches to the right edge. In the example above, the entries become (t1, 2), (t3,
            // 1), (t4, 0), (endTime, 0), which draws three blocks.
            sleepBeans.add(new XMSleepBean(endTime, sleepBeans.get(sleepBeans.size() - 1).getStatus()));
        }
        return sleepBeans;
    }

    public void setOnSleepTouchListener(ShareCallback sleepTouchListener) {
        this.sleepTouchListener = sleepTouchListener;
    }
}
