/*
 * Draws a sleep timeline as bars in three stacked bands, each bar placed horizontally by mapping
 * its time range onto the span from startMillis to endMillis. Data arrives through setData
 * directly, or through setDetailData. setDetailData parses the period bounds, builds the end
 * labels and collapses per-sample quality values into status-change segments. loadSleepData
 * fetches that detail over RxHttp, bound to a LifecycleOwner found in the Context chain. A
 * touch-down picks the instant under the finger and highlights the segment containing it until the
 * finger lifts. A shared dataVersion counter keeps an older network response from replacing newer
 * data.
 */
package com.fenravel.xmhealth.view.health;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMSleepBean;
import com.fenravel.xmhealth.bean.XMSleepDetailBean;

import app.health.core.listener.OnSleepTouchListener;
import app.api.ApiException;
import app.util.ScreenUtils;
import app.util.DateUtils;
import app.util.ListUtils;
import app.health.core.rx.error.EmptyErrorHandler;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 睡眠详情柱状图
 */
public class SleepView3 extends View {

    /**
     * Filled in onSizeChanged; contentWidth, the width minus padding on both sides, is the span
     * that time is mapped across.
     */
    public float viewWidth, viewHeight;
    public float contentWidth, contentHeight;
    public float padding;
    public float tickLength;

    // Paints
    public Paint linePaint, textPaint;
    public Paint deepSleepPaint, lightSleepPaint, awakePaint;
    public Paint cursorPaint, backgroundPaint;

    public String startLabel, endLabel;

    /**
     * Parsed in the constructor so the time range is defined before detail data arrives;
     * setDetailData replaces both.
     */
    public String startTime = "2020-10-27 23:30:00";
    public String endTime = "2020-10-28 08:30:00";
    public List<XMSleepBean> sleepBeans = new ArrayList<>();
    /**
     * touchTime is the instant under the finger during a press and -1 once it lifts.
     */
    public long startMillis, endMillis, durationMillis, touchTime;

    public float scrollOffset;
    // touch
    public float lastTouchX;
    public boolean isDragging;

    public OnSleepTouchListener touchListener;

    // Bumped on every data change and load start; a response applies only if still current.
    private int dataVersion;

    public SleepView3(Context context) {
        this(context, null);
    }


    public SleepView3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepView3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A ParseException is only printed; any field not yet assigned keeps its previous value,
        // here zero.
        try {
            startMillis = DateUtils.parseMillis(startTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            endMillis = DateUtils.parseMillis(endTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            durationMillis = endMillis - startMillis; // Total duration of the sleep period
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Padding is zero, so the content area is the whole view.
        padding = ScreenUtils.dpToPx(getContext(), 0);
        tickLength = ScreenUtils.dpToPx(getContext(), 3);
        linePaint = new Paint();
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(0xff999999);

        textPaint = new Paint();
        textPaint.setStrokeWidth(2);
        textPaint.setColor(0xff999999);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        // Paint initialization
        deepSleepPaint = new Paint();
        lightSleepPaint = new Paint();
        awakePaint = new Paint();
        deepSleepPaint.setAntiAlias(true);
        deepSleepPaint.setColor(0xff007ffd);
        lightSleepPaint.setAntiAlias(true);
        lightSleepPaint.setColor(0xffffc000);
        awakePaint.setAntiAlias(true);
        awakePaint.setColor(0xff6b4be0);

        cursorPaint = new Paint();
        cursorPaint.setColor(0x33999999);
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff9f9f9);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        // This starts a network load, bound to the LifecycleOwner found in the view's Context
        // chain (see loadSleepData).
        loadSleepData("2021-04-01");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn, not even the background, while there are no beans.
        if (!ListUtils.isEmpty(sleepBeans)) {
            drawBackground(canvas);
            drawSleepSegments(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(0, 0, viewWidth - padding, viewHeight - padding, 20, 20, backgroundPaint);
    }

    /**
     * 画刻度
     */
    private void drawGrid(Canvas canvas) {
        // Divide the content width into 5 parts
        float segmentWidth = contentWidth / 5;
        for (int i = 0; i < 6; i++) {
            float x = (segmentWidth * i);
            canvas.drawLine(x + padding, viewHeight - padding, x + padding, viewHeight - padding + tickLength, textPaint);
        }
    }

    private void drawSleepSegments(Canvas canvas) {
        // Draw segments for awake, light, and deep sleep
        for (int i = 0; i < sleepBeans.size() - 1; i++) {
            long segmentStart = 0;
            long segmentEnd = 0;
            try {
                segmentStart = DateUtils.parseMillis(sleepBeans.get(i).getTime(), "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
                segmentEnd = DateUtils.parseMillis(sleepBeans.get(i + 1).getTime(), "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));

                // Example: over a nine-hour span, a segment starting three hours in has
                // startPercentage 1/3, so startX is padding plus one third of contentWidth.
                float startPercentage = (float) (segmentStart - startMillis) / durationMillis;
                float startX = padding + contentWidth * startPercentage;
                float endPercentage = (float) (segmentEnd - startMillis) / durationMillis;
                float endX = padding +  contentWidth * endPercentage;

                // The inner height is split into thirds: status 0 fills the bottom third, status 1
                // the middle third and any other status the top third.
                if (sleepBeans.get(i).getStatus() == 0) {
                    // Deep sleep
                    canvas.drawRect(startX, padding + (viewHeight-padding*2)/3*2, endX, viewHeight - padding, deepSleepPaint);
                } else if (sleepBeans.get(i).getStatus() == 1) {
                    // Light sleep
                    canvas.drawRect(startX, padding + (viewHeight-padding*2)/3, endX, padding + (viewHeight-padding*2)/3*2, lightSleepPaint);
                } else {
                    // Awake
                    canvas.drawRect(startX, padding, endX, padding + (viewHeight-padding*2)/3, awakePaint);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The highlight covers the full inner height over the segment whose range contains
            // touchTime; after a lift touchTime is -1, before any segment start, so nothing is
            // highlighted.
            if (touchTime >= segmentStart && touchTime <= segmentEnd) {

                float startPercentage = (float) (segmentStart - startMillis) / durationMillis;
                float startX = padding + contentWidth * startPercentage;
                float endPercentage = (float) (segmentEnd - startMillis) / durationMillis;
                float endX = padding +  contentWidth * endPercentage;

                canvas.drawRect(startX, padding, endX, viewHeight  - padding, cursorPaint);
            }

        }
    }

    /**
     * 画刻度下面的时间线
     */
    private void drawTimeLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));
        // With centred alignment each label sits centred on its end of the axis, 30 px below the
        // tick.
        canvas.drawText(startLabel, padding, viewHeight - padding + tickLength + 30, textPaint);
        canvas.drawText(endLabel, viewWidth - padding, viewHeight - padding + tickLength + 30, textPaint);
    }

    /**
     * 画最下面的横线
     */
    private void drawBottomLine(Canvas canvas) {
        canvas.drawLine(padding / 2, viewHeight - padding, viewWidth - padding / 2, viewHeight - padding, linePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Example: width 1000 with zero padding gives contentWidth 1000.
        contentWidth = viewWidth - 2 * padding;
        contentHeight = viewHeight - 2 * padding;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This is the inverse of the segment mapping: x at padding gives startMillis, and
                // x halfway across contentWidth gives startMillis + durationMillis / 2. Move
                // events are not handled, so the highlight stays where the finger went down.
                touchTime = (long) ((x - padding) / contentWidth * durationMillis + startMillis);
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchTime = -1L;
                postInvalidate();
                break;

        }
        // Consuming every event keeps the rest of the gesture coming here, so UP or CANCEL clears
        // the highlight.
        return true;
    }

    public void setData(List<XMSleepBean> beans) {
        // Bumping the version here makes any request already in flight stale, so its response
        // cannot overwrite data set directly.
        dataVersion++;
        this.sleepBeans = beans;
        invalidate();
    }

    public void setDetailData(XMSleepDetailBean xmSleepDetailBean) {
        // A missing start time, end time or sample list clears the chart through setData(null).
        if (TextUtils.isEmpty(xmSleepDetailBean.getStartSleepTime()) || TextUtils.isEmpty(xmSleepDetailBean.getEndSleepTime()) || ListUtils.isEmpty(xmSleepDetailBean.getDateList())) {
            setData(null);
            return;
        }

        startTime = xmSleepDetailBean.getStartSleepTime();
        endTime = xmSleepDetailBean.getEndSleepTime();
        try {
            startMillis = DateUtils.parseMillis(startTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            endMillis = DateUtils.parseMillis(endTime, "yyyy-MM-dd HH:mm:ss", DateUtils.getTimeZoneForOffset(28800000));
            durationMillis = endMillis - startMillis; // Total duration of the sleep period
            startLabel = DateUtils.formatTime(startMillis, "HH:mm");
            endLabel = DateUtils.formatTime(endMillis, "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Conversion runs after endTime is updated, because convertToSleepBeans uses endTime for
        // its closing bean.
        setData(convertToSleepBeans(xmSleepDetailBean.getDateList()));

    }

    public void setOnSleepTouchListener(OnSleepTouchListener listener) {
        touchListener = listener;
    }

    private List<XMSleepBean> convertToSleepBeans(List<XMSleepDetailBean.DateListBean> dateListBeans) {

        List<XMSleepBean> sleepBeans = new ArrayList<>();

        // -1 matches no status, so the first sample always starts a segment.
        int lastStatus = -1;
        for (XMSleepDetailBean.DateListBean dateListBean : dateListBeans) {
            int quality = dateListBean.getQuality();
            int status = 0;
            // Example mapping: quality 5 gives status 2, 20 gives 1, and 0 or 41 give 0.
            if (quality > 0 && quality <= 8) {
                status = 2;
            } else if (quality >= 9 && quality <= 40) {
                status = 1;
            } else {
                status = 0;
            }

            // Only a change of status starts a new segment
            if (status != lastStatus) {
                // Example: sample statuses 1, 1, 0, 0, 1 produce beans at the first, third and
                // fifth samples.
                sleepBeans.add(new XMSleepBean(dateListBean.getCollectTime(), status));
            }
            lastStatus = status;
        }

        if (!ListUtils.isEmpty(sleepBeans)) {
            // The closing bean at endTime repeats the last status so the final run has an end
            // point to draw to.
            sleepBeans.add(new XMSleepBean(endTime, sleepBeans.get(sleepBeans.size() - 1).getStatus()));
        }

        return sleepBeans;
    }

    public void loadSleepData(String day) {
        LifecycleOwner owner = findLifecycleOwner(getContext());
        // Without a LifecycleOwner no request is made and the current data stays.
        if (owner == null) {
            return;
        }
        // The captured version is compared when the response arrives; a setData call or another
        // load in between makes this response be dropped.
        final int version = ++dataVersion;
        Map<String, String> params = new HashMap<>();
        params.put("day", day);

        RxHttp.postJson("/example/app/collect/sleep")
                .addAll(params)
                .asResponse(XMSleepDetailBean.class)
                .to(RxLife.toMain(owner))
                .subscribe(xmSleepDetailBean -> {
                    if (version == dataVersion) {
                        setDetailData(xmSleepDetailBean);
                    }
                }, EmptyErrorHandler.INSTANCE);
    }

    private static LifecycleOwner findLifecycleOwner(Context context) {
        // Walks down through wrapped base contexts, such as a themed wrapper around an activity,
        // until one implements LifecycleOwner.
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    public static void ignoreError(ApiException error) throws Exception {}

}
