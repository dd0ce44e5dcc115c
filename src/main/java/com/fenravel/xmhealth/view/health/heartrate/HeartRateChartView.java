/*
 * Draws one column per entry with dots for the max, average and min heart rate, joins neighbouring
 * columns that both have readings, and puts a label under each column. onMeasure sizes the width
 * from the entry count, and onDraw rebuilds slots with the drawn point positions. A tap reads
 * those slots to pick a column, notify the listener and redraw with a dashed vertical line, so
 * taps rely on a draw having run since the data last changed. A column whose average is zero
 * counts as having no readings.
 */
package com.fenravel.xmhealth.view.health.heartrate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.Point;
import com.fenravel.xmhealth.bean.health.HeartRateData;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartRateChartView extends View {
    public float padding = 30f;

    public List<HeartRateData> data;
    public Paint textPaint;
    public Paint axisPaint;
    public Paint maxPaint;
    public Paint averagePaint;
    public Paint minPaint;
    public Paint selectionPaint;
    public float viewHeight;
    public float viewWidth;
    public float yScale;
    public float columnSpacing;
    /**
     * The width of "周一" plus columnSpacing sets the pitch of every column, whatever the actual
     * labels are.
     */
    public float labelWidth;
    public float baselineY;
    public String[] labels = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public float heartRateMax = 80;
    public float heartRateMin = 50;


    /**
     * Rebuilt on every draw, one per entry in data order, and read by handleTap and the highlight
     * line.
     */
    public List<HeartRateSlot> slots;
    /**
     * Index of the last tapped column; only used while showSelection is false.
     */
    public int selectedIndex;
    public Point[] points;
    /**
     * Inverted: false means a column was tapped and the highlight line is drawn; setData sets it
     * back to true.
     */
    public Boolean showSelection = true;

    //自定义 当点击某一个 区域时 触发事件
    public OnItemClickListener itemClickListener = null;

    public HeartRateChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2f);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.parseColor("#7A869A"));


        maxPaint = new Paint();
        maxPaint.setColor(Color.parseColor("#FF8385"));
        maxPaint.setAntiAlias(true);
        maxPaint.setStrokeWidth(5f);


        averagePaint = new Paint();
        averagePaint.setColor(Color.parseColor("#47D187"));
        averagePaint.setAntiAlias(true);
        averagePaint.setStrokeWidth(5f);


        minPaint = new Paint();
        minPaint.setColor(Color.parseColor("#9C8BFF"));
        minPaint.setAntiAlias(true);
        minPaint.setStrokeWidth(5f);

        selectionPaint = new Paint();
        selectionPaint.setColor(Color.parseColor("#7A869A"));
        selectionPaint.setAntiAlias(true);
        selectionPaint.setStrokeWidth(3f);

        //设置虚线的间隔和点的长度
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        selectionPaint.setPathEffect(effects);

        // Starts with a single all-zero entry so onMeasure has one column to size before setData
        // supplies real values.
        data = new ArrayList<>();
        HeartRateData heartBean = new HeartRateData();
        heartBean.setAverageHeart(0);
        heartBean.setMaxHeart(0);
        heartBean.setMinHeart(0);
        data.add(heartBean);
    }

    /**
     * 获取最大值
     */
    private float getMaxValue(List<HeartRateData> data) {
        // Starts at zero, so an empty list or one with no positive maximum returns 0.
        float result = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMaxHeart() > result) {
                result = data.get(i).getMaxHeart();
            }
        }
        return result;
    }

    /**
     * 处理 点击事件
     * param x float x坐标
     * param y float y坐标
     */
    private void handleTap(float x, float y) {
        // Only x is tested, against ±columnSpacing/2 around each average point. Slots without
        // readings sit at x 0 and are skipped, so only a day with readings can be selected.
        for (int i = 0; i < slots.size(); i++) {
            // 只判断 x轴 是否能匹配的上
            float maxX = slots.get(i).averagePoint.getX() + columnSpacing / 2;
            float minX = slots.get(i).averagePoint.getX() - columnSpacing / 2;
            // Neighbouring windows do not overlap, because columns are labelWidth + columnSpacing
            // apart and each window is only columnSpacing wide; taps in the gaps select nothing.
            if (x <= maxX && x >= minX && data.get(i).getAverageHeart() != 0) {
                Log.e("1", "点击了第" + (i + 1) + "元素");
                // 高亮选择
                this.selectedIndex = i;
                if (this.itemClickListener != null) {
                    // 回调事件
                    this.itemClickListener.onItemClick(i);
                }
                // 重绘
                showSelection = false;
                this.invalidate();
            }
        }
    }


    public void setData(List<HeartRateData> heartRates, String[] labels) {
        // Only a redraw is requested; the width from onMeasure, which depends on the entry count,
        // changes on the next layout pass. Resetting showSelection clears any highlight.
        this.data = heartRates;
        this.showSelection = true;
        this.labels = labels;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        slots = new ArrayList<>();

        Rect textBounds = new Rect();
        viewWidth = getWidth();
        viewHeight = getHeight();

        textPaint.getTextBounds("周一", 0, 2, textBounds);
        // yScale 是关键 他决定了 Y 越高 距离 Canvas x轴 的距离越高
        // viewHeight - textBounds.height() 是为了留一个Y-asis Labels的高度  减去底部留的 50
        yScale = (viewHeight - textBounds.height() - 50) / getMaxValue(data);
        // The same height serves as the axis line and as the bottom end of the highlight line.
        baselineY = getHeight() - textBounds.height() - 50;
        labelWidth = textBounds.width();


        /// AXIS
        canvas.drawLine(0, baselineY, getWidth(), getHeight() - textBounds.height() - 50, axisPaint);
        //根据屏幕比例的转换，获得两列间的间距成绩
        columnSpacing = ScreenUtils.dpToPx(getContext(), 20);
        //X轴坐标轴
        for (int i = 0; i < labels.length; i++) {
            // Label i starts at i * (columnSpacing + labelWidth), and the matching dots sit half a
            // label width further right.
            canvas.drawText(labels[i],
                    i * (columnSpacing) + textBounds.width() * i,
                    getHeight() - 50,
                    textPaint);
        }
        for (int i = 0; i < data.size(); i++) {
            float xPosition = i * (columnSpacing) + textBounds.width() * i + textBounds.width() / 2;
            // 转换位置
            float maxY = getHeight() - 50 - textBounds.height() - (data.get(i).getMaxHeart() * yScale) + 90;
            float averageY = getHeight() - 50 - textBounds.height() - (data.get(i).getAverageHeart() * yScale) + 90;
            float minY = getHeight() - 50 - textBounds.height() - (data.get(i).getMinHeart() * yScale) + 90;


            HeartRateSlot slot = new HeartRateSlot();
            // A zero average marks a day without readings: its slot stays at 0,0 so handleTap
            // skips it, though its dots are still drawn below.
            if (data.get(i).getAverageHeart() == 0) {
                slot.maxPoint.setX(0);
                slot.maxPoint.setY(0);
                slot.averagePoint.setX(0);
                slot.averagePoint.setY(0);
                slot.minPoint.setX(0);
                slot.minPoint.setY(0);
                slots.add(slot);
            } else {
                slot.maxPoint.setX(xPosition);
                slot.maxPoint.setY(maxY);
                slot.averagePoint.setX(xPosition);
                slot.averagePoint.setY(averageY);
                slot.minPoint.setX(xPosition);
                slot.minPoint.setY(minY);
                slots.add(slot);
            }

            //画每个点
            canvas.drawCircle(xPosition, maxY, 5, maxPaint);
            canvas.drawCircle(xPosition, averageY, 5, averagePaint);
            canvas.drawCircle(xPosition, minY, 5, minPaint);
            // A segment needs readings on both this column and the one before, so a day without
            // readings breaks all three lines.
            if (!(i == 0 || data.get(i).getAverageHeart() == 0 || data.get(i - 1).getAverageHeart() == 0)) {
                float minxPosition = (i - 1) * (columnSpacing) + textBounds.width() * (i - 1) + textBounds.width() / 2;
                float lastMaxY = getHeight() - 50 - textBounds.height() - (data.get(i - 1).getMaxHeart() * yScale) + 90;
                float lastAverageY = getHeight() - 50 - textBounds.height() - (data.get(i - 1).getAverageHeart() * yScale) + 90;
                float lastMinY = getHeight() - 50 - textBounds.height() - (data.get(i - 1).getMinHeart() * yScale) + 90;
                canvas.drawLine(minxPosition, lastMaxY, xPosition, maxY, maxPaint);
                canvas.drawLine(minxPosition, lastAverageY, xPosition, averageY, averagePaint);
                canvas.drawLine(minxPosition, lastMinY, xPosition, minY, minPaint);
            }

        }
        /// HIGHLIGHTING
        if (!showSelection) {
            // Find Start Point
            canvas.drawLine(slots.get(selectedIndex).maxPoint.getX(), baselineY, slots.get(selectedIndex).maxPoint.getX(), 0, selectionPaint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect textBounds = new Rect();
        textPaint.getTextBounds("周一", 0, 2, textBounds);

        labelWidth = textBounds.width();
        // The same spacing onDraw uses, so the first measure pass, before any draw, counts it too.
        columnSpacing = ScreenUtils.dpToPx(getContext(), 20);

        // The width reaches the centre of the last column and adds 50 px, while the height is kept
        // from super. Example: seven entries, a 40 px label and 60 px spacing give 6 * 100 + 20 +
        // 50 = 670.
        int width = (int) ((data.size() - 1) * labelWidth + (data.size() - 1) * columnSpacing + labelWidth / 2) + 50;

        // 设置布局宽度
        setMeasuredDimension(width, getMeasuredHeight());
    }

    /**
     * 处理事件点击区域
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects; returning true for every event keeps the rest of the gesture
        // coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.handleTap(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * An overload taking the item listener, so View's own click listener is left untouched.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the drawn positions of one column's three dots in view coordinates; all three are 0,0
     * for a column without readings.
     */
    public class HeartRateSlot {
        // 最大心率
        public Point maxPoint = new Point();
        // 平均心率
        public Point averagePoint = new Point();
        // 最小心率
        public Point minPoint = new Point();
    }

    /**
     * 点击元素的回调
     */
    public interface OnItemClickListener {

        void onItemClick(int index);

    }


}
