/*
 * Draws two smoothed weekly curves, one for wake time and one for fall-asleep time, over seven day
 * labels, and highlights a day when the user taps it. setData stores the SleepAWTime list and the
 * vertical range in minutes, and clears any highlight. onDraw turns each entry into screen points,
 * rebuilding points on every pass, and paints the curves. If a day is selected, it also paints
 * that day's markers and a dashed guide line. A press goes from onTouchEvent to selectPoint, which
 * matches it against the stored points, tells the listener and redraws.
 */
package com.fenravel.xmhealth.view.health.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.Point;
import com.fenravel.xmhealth.bean.health.SleepAWTime;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠图表
 */

public class SleepChart3View extends View {
    public float viewWidth;
    public float viewHeight;
    public List<SleepAWTime> sleepWakeData;
    public float columnWidth;
    public float minuteScale;

    /**
     * setData clears this flag so new data starts with no markers. selectedIndex itself is kept,
     * and onDraw checks it against the list size.
     */
    public boolean hasSelection = false;

    public int totalMinutes = 24 * 60;

    /**
     * Typed with the interface nested in SleepChart2View. The setter below overloads View's own
     * setOnClickListener rather than replacing it.
     */
    public SleepChart2View.PointClickListener pointListener = null;

    // 标记手指选择了哪个点
    public int selectedIndex;

    /**
     * 设置点击事件
     */
    public void setOnClickListener(SleepChart2View.PointClickListener listener) {
        this.pointListener = listener;
    }

    /**
     * 图表点的点击事件接口
     */
    public interface PointClickListener {
        void onPointClick(int index);
    }


    //绘图的Paint
    public Paint linePaint;
    public Paint textPaint;
    public Paint fallPaint;

    public Paint dashPaint;
    public Paint wakePaint;
    public Paint whitePaint;

    public String[] dayLabels = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Horizontal distance between day columns. selectPoint also uses it as the width of each tap
     * band.
     */
    public float dayStep;
    public float labelWidth;

    /**
     * Rebuilt on each draw, one point per entry in list order, placed at the entry's wake-time
     * position.
     */
    public List<Point> points;


    public SleepChart3View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#7A869A"));

        // 圆角效果
        CornerPathEffect cornerPathEffect = new CornerPathEffect(100);
        // 入睡时间曲线
        fallPaint = new Paint();
        fallPaint.setStrokeWidth(3);
        fallPaint.setAntiAlias(true);
        fallPaint.setStyle(Paint.Style.STROKE);
        fallPaint.setColor(Color.parseColor("#9C8BFF"));
        fallPaint.setPathEffect(cornerPathEffect);

        // 醒来时间曲线
        wakePaint = new Paint();
        wakePaint.setStrokeWidth(3);
        wakePaint.setAntiAlias(true);
        wakePaint.setStyle(Paint.Style.STROKE);
        wakePaint.setPathEffect(cornerPathEffect);
        wakePaint.setColor(Color.parseColor("#47D187"));

        // 虚线
        dashPaint = new Paint();
        dashPaint.setStrokeWidth(2);
        dashPaint.setAntiAlias(true);
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint.setPathEffect(pathEffect);
        dashPaint.setColor(Color.parseColor("#7A869A"));

        sleepWakeData = new ArrayList<>();

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setStrokeWidth(5);
    }


    /**
     * 选择一个点并将其突出
     *
     * @param x 手指选中的x坐标
     * @param y 手指选中的y坐标
     */
    private void selectPoint(float x, float y) {
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // A tap matches a point when x lies strictly inside a band dayStep wide centred on
            // that point, and y is not checked. If bands overlap, for example two entries with the
            // same week, each match calls the listener and the last match stays selected.
            if (x > point.getX() - dayStep / 2 && x < point.getX() + dayStep / 2) {
                selectedIndex = i;
                if (pointListener != null) {
                    pointListener.onPointClick(i);
                }
                hasSelection = true;
                // 重绘图表
                invalidate();
            }
        }
    }


    /**
     * set用于加载数据
     */
    public void setData(List<SleepAWTime> sleepWake, int totalMinutes) {
        hasSelection = false;
        this.totalMinutes = totalMinutes;
        this.sleepWakeData = sleepWake;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect();

        //获取布局的宽度
        viewWidth = getWidth();
        viewHeight = getHeight();

        points = new ArrayList<>();
        columnWidth = viewWidth / 6;

        // The measured label height reserves the bottom strip. Example: a 400 px tall view, text
        // 20 px high and totalMinutes of 1440 give (400-20-50)/1460 ≈ 0.226 px per minute. A wake
        // time of 480 then sits about 108 px above the axis at y 330, and a full 1440 sits about 4
        // px below the top edge.
        textPaint.getTextBounds("周一", 0, 2, bounds);

        // 坐标换算，用于计算图表和javabean中的数据尺寸对应
        minuteScale = (viewHeight - bounds.height() - 50) / (totalMinutes + 20);

        labelWidth = bounds.width();

        // 画X轴
        canvas.drawLine(0, getHeight() - bounds.height() - 50, getWidth(), getHeight() - bounds.height() - 50, linePaint);

        // X轴上每天之间的间距
        dayStep = (viewWidth - 50) / dayLabels.length;

        // 画X轴的各个文本
        for (int i = 0; i < dayLabels.length; i++) {
            // Labels are centre-aligned at 50 + dayStep*i. With a 750 px wide view, dayStep is
            // 100, so the labels sit at 50, 150, up to 650.
            canvas.drawText(dayLabels[i], 50 + dayStep * i, getHeight() - 50, textPaint);
        }

        Path wakePath = new Path();
        Path fallPath = new Path();


        if (sleepWakeData.size() > 0) {
            for (int i = 0; i < sleepWakeData.size(); i++) {
                SleepAWTime sleepAWTime = sleepWakeData.get(i);
                sleepAWTime.getWeek();
                Point point = new Point();
                // getWeek is treated as 1-based, so week 1 lines up with the first label and week
                // 7 with the last.
                point.setX(50 + (sleepAWTime.getWeek() - 1) * dayStep);
                point.setY(getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getWakeTime());
                points.add(point);
                // The first entry only moves the pen, and both curves start at its position.
                if (i == 0) {
                    wakePath.moveTo(50 + (sleepAWTime.getWeek() - 1) * dayStep, getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getWakeTime());
                    fallPath.moveTo(50 + (sleepAWTime.getWeek() - 1) * dayStep, getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getFallTime());
                } else {
                    // Both control points sit halfway between the previous and current column. The
                    // first has the previous height and the second the current one, so each
                    // segment leaves and arrives level, giving an S-shaped step. The corner effect
                    // on the paint further softens the joints.
                    wakePath.cubicTo(
                            (50 + (sleepAWTime.getWeek() - 1) * dayStep + 50 + (sleepWakeData.get(i - 1).getWeek() - 1) * dayStep) / 2,
                            getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i - 1).getWakeTime(),
                            (50 + (sleepAWTime.getWeek() - 1) * dayStep + 50 + (sleepWakeData.get(i - 1).getWeek() - 1) * dayStep) / 2,
                            getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getWakeTime(),
                            50 + (sleepAWTime.getWeek() - 1) * dayStep, getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getWakeTime());

                    fallPath.cubicTo(
                            (50 + (sleepAWTime.getWeek() - 1) * dayStep + 50 + (sleepWakeData.get(i - 1).getWeek() - 1) * dayStep) / 2,
                            getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i - 1).getFallTime(),
                            (50 + (sleepAWTime.getWeek() - 1) * dayStep + 50 + (sleepWakeData.get(i - 1).getWeek() - 1) * dayStep) / 2,
                            getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getFallTime(),
                            50 + (sleepAWTime.getWeek() - 1) * dayStep, getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(i).getFallTime());

                }

            }


            // The curves are drawn before the markers, so the markers stay on top.
            canvas.drawPath(wakePath, wakePaint);
            canvas.drawPath(fallPath, fallPaint);

            // The size check stops an index left over from an earlier, longer list from reaching
            // past the current data.
            if (selectedIndex < sleepWakeData.size() && hasSelection) {
                canvas.drawCircle(points.get(selectedIndex).getX(), getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(selectedIndex).getWakeTime(), 8, wakePaint);
                canvas.drawCircle(points.get(selectedIndex).getX(), getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(selectedIndex).getFallTime(), 8, fallPaint);
                // The white filled discs are drawn after the stroked rings of radius 8 and cover
                // their inner edge, so each marker shows as a coloured ring with a white centre.
                canvas.drawCircle(points.get(selectedIndex).getX(), getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(selectedIndex).getWakeTime(), 7, whitePaint);
                canvas.drawCircle(points.get(selectedIndex).getX(), getHeight() - bounds.height() - 50 - minuteScale * sleepWakeData.get(selectedIndex).getFallTime(), 7, whitePaint);
                // Dashed guide from the top of the view down to the axis at the selected column.
                canvas.drawLine(points.get(selectedIndex).getX(), 0, points.get(selectedIndex).getX(), getHeight() - bounds.height() - 50, dashPaint);
            }
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectPoint(motionEvent.getX(), motionEvent.getY());
                break;
        }
        // The event is handed on to View for its default handling. Whether the later events of the
        // gesture reach this view depends on what that call returns.
        return super.onTouchEvent(motionEvent);
    }
}
