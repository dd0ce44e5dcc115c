/*
 * Plots blood pressure readings as two smooth curves, diastolic and systolic, against time of day
 * or day of week, with dashed reference lines at the stored systolic and diastolic limits. The
 * constructor reads those limits from preferences. setData (minute of day) or setWeekData (weekday
 * slot) turns a bean's details into samples, widens the limits to a range that covers every
 * reading, and asks for a redraw. onDraw then maps that range onto the view height and dayIndex
 * onto the width, where viewMode 2 switches the x scale from minutes to seven day slots.
 */
package com.fenravel.xmhealth.view.health.bloodpressure;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.Point;
import com.fenravel.xmhealth.bean.health.HealthBloodPressureWeekBean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;

import app.util.DateUtils;
import app.util.DateUtils2;
import app.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BloodPressureChart extends View {


    public Paint textPaint;
    public Paint diastolicPaint;
    public Paint systolicPaint;

    public Paint valuePaint;
    public Paint dashPaint;

    /**
     * Readings in drawing order; each curve segment joins a sample to the one before it in the
     * list, so the curves run left to right only when the source details come sorted by time.
     */
    public List<BloodPressureSample> samples;

    public String[] xAxis = {"00:00", "06:00", "12:00", "18:00", "24:00"};

    /**
     * Overwritten in onDraw from thresholdRange, so while drawing systolicThreshold is the top of
     * the plotted range and diastolicThreshold its bottom, not the stored limits.
     */
    public int systolicThreshold;
    public int diastolicThreshold;

    /**
     * The stored limits, drawn as the two dashed reference lines and passed to getRangeByThreshold
     * as the starting bounds of the range.
     */
    public int systolicMax;
    public int diastolicMax;

    /**
     * [0] is the highest plotted value and [1] the lowest; both stay zero until setData or
     * setWeekData computes them, and onDraw divides the plot height by their difference.
     */
    public int[] thresholdRange;

    public int viewMode;//2:一周按周, 其他按天

    public List<Point> points;

    public BloodPressureChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));
        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#002251"));
        valuePaint.setTextSize(ScreenUtils.dpToPx(getContext(), 14));
        diastolicPaint = new Paint();
        diastolicPaint.setStrokeWidth(3f);
        diastolicPaint.setAntiAlias(true);
        diastolicPaint.setStyle(Paint.Style.STROKE);
        diastolicPaint.setColor(Color.parseColor("#9C8BFF"));


        systolicPaint = new Paint();
        systolicPaint.setStrokeWidth(3f);
        systolicPaint.setAntiAlias(true);
        systolicPaint.setStyle(Paint.Style.STROKE);
        systolicPaint.setColor(Color.parseColor("#FF8385"));


        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2f);

        //设置虚线的间隔和点的长度
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint.setPathEffect(effects);
        dashPaint.setColor(Color.parseColor("#7A869A"));
        // Limits come from the private "threshold" preferences; a missing key gives 120 for
        // systolic and 50 for diastolic, and the chained assignments copy each into both its Max
        // and Threshold field.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("threshold", Context.MODE_PRIVATE);
        this.thresholdRange = new int[2];//閾值區間
        this.diastolicThreshold = sharedPreferences.getInt("diastolicPressureMax", 50);
        this.systolicMax = systolicThreshold = sharedPreferences.getInt("systolicPressureMax", 120);
        this.diastolicMax = diastolicThreshold;
        this.samples = new ArrayList<>();
    }

    /**
     * Starts from the stored limits and only widens them: the top rises to the highest systolic
     * reading and the bottom falls to the lowest diastolic one. Example: limits 120 and 50 with
     * readings 135/80 and 110/45 give [135, 45]; with no samples the result is [max, min]
     * unchanged.
     */
    private int[] getRangeByThreshold(int max, int min) {
        int[] range = new int[2];

        int tempMax = max;
        int tempMin = min;
        for (int i = 0; i < samples.size(); i++) {
            BloodPressureSample bloodPressureSample = samples.get(i);
            if (tempMax < bloodPressureSample.systolic) {
                tempMax = bloodPressureSample.systolic;
            }
            if (tempMin > bloodPressureSample.diastolic) {
                tempMin = bloodPressureSample.diastolic;
            }
        }
        range[0] = tempMax;
        range[1] = tempMin;
        return range;
    }


    public void setData(HealthHomeBean.Blood_pressure bloodPressure, int viewMode) {
        // A new list replaces the old samples, and the labels are reset because setWeekData swaps
        // in weekday labels.
        this.samples = new ArrayList<>();
        this.viewMode = viewMode;
        this.xAxis = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
        if (bloodPressure.details != null) {
            for (int i = 0; i < bloodPressure.details.size(); i++) {
                BloodPressureSample bloodPressureSample = new BloodPressureSample();
                bloodPressureSample.systolic = bloodPressure.details.get(i).sp;
                bloodPressureSample.diastolic = bloodPressure.details.get(i).dp;
                // In this mode dayIndex is a minute of the day, which onDraw multiplies by
                // minuteWidth.
                bloodPressureSample.dayIndex = DateUtils.getMinuteOfDay(bloodPressure.details.get(i).collectDt);
                samples.add(bloodPressureSample);
            }
        }
        thresholdRange = getRangeByThreshold(systolicMax, diastolicMax);
        invalidate();
    }

    public void setWeekData(HealthBloodPressureWeekBean healthBloodPressureWeekBean, int viewMode) {
        this.samples = new ArrayList<>();
        this.viewMode = viewMode;
        this.xAxis = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (healthBloodPressureWeekBean.details != null) {
                for (int i = 0; i < healthBloodPressureWeekBean.details.size(); i++) {
                    BloodPressureSample bloodPressureSample = new BloodPressureSample();
                    // A date that fails to parse jumps to the empty catch: readings added before
                    // it are kept, later ones are dropped, and the range is still recomputed
                    // below.
                    Date date = format.parse(healthBloodPressureWeekBean.details.get(i).collectDt);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    bloodPressureSample.systolic = healthBloodPressureWeekBean.details.get(i).avgSp;
                    bloodPressureSample.diastolic = healthBloodPressureWeekBean.details.get(i).avgDp;
                    // The helper's day number minus one is used directly as the x slot, each slot
                    // being a seventh of the plot width in week mode.
                    bloodPressureSample.dayIndex = DateUtils2.getDayOfWeek(calendar) - 1;
                    samples.add(bloodPressureSample);
                }
            }
        } catch (Exception e) {
        }
        thresholdRange = getRangeByThreshold(systolicMax, diastolicMax);
        invalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float viewHeight = getHeight();
        float viewWidth = getWidth();

        Rect textBounds = new Rect();
        Rect valueBounds = new Rect();

        // The computed range goes into the threshold fields, and every y formula below uses
        // diastolicThreshold as the value that sits on the base.
        this.systolicThreshold = thresholdRange[0];
        this.diastolicThreshold = thresholdRange[1];

        textPaint.getTextBounds(xAxis[0], 0, xAxis[0].length(), textBounds);
        // The width of a three-digit value sets the left margin kept for the reference value
        // labels.
        valuePaint.getTextBounds("120", 0, 3, valueBounds);

        // Example: width 1000, "120" 40 px wide, label 20 px high give maxSpace 960, xTextSpan
        // 940, minuteWidth 940 / 1440 ≈ 0.65 px and daySpan 235.
        float maxSpace = viewWidth - valueBounds.width();
        float xTextSpan = maxSpace - textBounds.height();
        float minuteWidth = xTextSpan / 24 / 60;//每分钟宽度
        float MarginLeft = valueBounds.width();//左边空出间距
        float daySpan = xTextSpan / 4;

        // Week mode makes one unit of dayIndex a whole seventh of the span, so the same x formula,
        // dayIndex * minuteWidth + MarginLeft, serves both modes.
        if (viewMode == 2) {
            daySpan = xTextSpan / 7;
            minuteWidth = daySpan;
        }

        // The x labels sit on the bottom edge with a 10 dp gap above them before the plot base.
        float xAxisHeight = viewHeight - textBounds.height() - ScreenUtils.dpToPx(getContext(), 10);
        float yAxisHeight = xAxisHeight - 30;//上面预留30
        // A value v is drawn at xAxisHeight - (v - bottom) * daySystolicSpan, so the range bottom
        // lands on the base and the top 30 px below the view top. Example: range 140 to 60 over
        // 400 px gives 5 px per unit, and 120 sits 300 px above the base.
        float daySystolicSpan = yAxisHeight / (thresholdRange[0] - thresholdRange[1]);//每单位血压对应的像素

        this.points = new ArrayList<>();
        //画X轴
        for (int i = 0; i < xAxis.length; i++) {
            // Labels are spread one daySpan apart from the margin; Math.min pulls a label left so
            // it ends at the right edge, as the last day label would otherwise run off.
            canvas.drawText(xAxis[i], Math.min(daySpan * i + MarginLeft, viewWidth - textPaint.measureText(xAxis[i])), viewHeight, textPaint);
        }
        //画大压阈值线
        canvas.drawText(this.systolicMax + "", 0, xAxisHeight - ((this.systolicMax - this.diastolicThreshold) * daySystolicSpan), valuePaint);
        // The reference line starts after the value label area and runs to the right edge at the
        // same height as its label's baseline.
        canvas.drawLine(valueBounds.width(), xAxisHeight - ((this.systolicMax - this.diastolicThreshold) * daySystolicSpan), viewWidth, xAxisHeight - ((this.systolicMax - this.diastolicThreshold) * daySystolicSpan), dashPaint);


        //画小压阈值线
        canvas.drawText(this.diastolicMax + "", 0, xAxisHeight - ((this.diastolicMax - this.diastolicThreshold) * daySystolicSpan), valuePaint);
        canvas.drawLine(valueBounds.width(), xAxisHeight - ((this.diastolicMax - this.diastolicThreshold) * daySystolicSpan), viewWidth, xAxisHeight - ((this.diastolicMax - this.diastolicThreshold) * daySystolicSpan), dashPaint);

        Path diastolicPath = new Path();
        Path systolicPath = new Path();

        for (int i = 0; i < samples.size(); i++) {
            BloodPressureSample bloodPressureSample = samples.get(i);
            if (i == 0) {
                // The first sample only starts each path, so a single sample draws no curve.
                diastolicPath.moveTo(bloodPressureSample.dayIndex * minuteWidth + MarginLeft, xAxisHeight - ((bloodPressureSample.diastolic - diastolicThreshold) * daySystolicSpan));
                systolicPath.moveTo(bloodPressureSample.dayIndex * minuteWidth + MarginLeft, xAxisHeight - ((bloodPressureSample.systolic - diastolicThreshold) * daySystolicSpan));
            } else {
                BloodPressureSample lastSample = samples.get(i - 1);
                // Both control points sit at the midpoint x of the two samples, the first at the
                // previous height and the second at the new one, so each segment leaves and enters
                // flat and forms a smooth S-shaped step.
                diastolicPath.cubicTo(((bloodPressureSample.dayIndex) * minuteWidth + MarginLeft + lastSample.dayIndex * minuteWidth + MarginLeft) / 2, xAxisHeight - ((lastSample.diastolic - diastolicThreshold) * daySystolicSpan),
                        ((bloodPressureSample.dayIndex) * minuteWidth + MarginLeft + lastSample.dayIndex * minuteWidth + MarginLeft) / 2, xAxisHeight - ((bloodPressureSample.diastolic - diastolicThreshold) * daySystolicSpan),
                        (bloodPressureSample.dayIndex) * minuteWidth + MarginLeft, xAxisHeight - ((bloodPressureSample.diastolic - diastolicThreshold) * daySystolicSpan)
                );
                systolicPath.cubicTo(((bloodPressureSample.dayIndex) * minuteWidth + MarginLeft + lastSample.dayIndex * minuteWidth + MarginLeft) / 2, xAxisHeight - ((lastSample.systolic - diastolicThreshold) * daySystolicSpan),
                        ((bloodPressureSample.dayIndex) * minuteWidth + MarginLeft + lastSample.dayIndex * minuteWidth + MarginLeft) / 2, xAxisHeight - ((bloodPressureSample.systolic - diastolicThreshold) * daySystolicSpan),
                        (bloodPressureSample.dayIndex) * minuteWidth + MarginLeft, xAxisHeight - ((bloodPressureSample.systolic - diastolicThreshold) * daySystolicSpan)
                );
            }
        }
        // Systolic is drawn second, so it lies on top where the curves cross.
        canvas.drawPath(diastolicPath, diastolicPaint);
        canvas.drawPath(systolicPath, systolicPaint);
    }


    /**
     * Plain holder for one plotted reading, filled by setData or setWeekData.
     */
    public static class BloodPressureSample {
        public int systolic;
        public int diastolic;
        /**
         * 按天时为当天的分钟数, 按周时为星期索引
         */
        public int dayIndex;
    }

}
