/*
 * Draws a line chart of daily values: one label per slot along a horizontal axis and the values as
 * smooth curves that break wherever a value is zero. After a tap near a point, it adds a bubble
 * with that value, a dashed guide to the axis and a ringed dot. Data beans carry a 1-based slot in
 * x and the value in y. setData replaces labels and data and recomputes maxValue, onDraw turns
 * those into pixel positions stored in points, and taps are matched against the points of the last
 * draw. The measured width follows the label count at 38 dp per slot.
 */
package com.fenravel.xmhealth.view.health.sport;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.Point;
import com.fenravel.xmhealth.bean.XYBean;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动图表视图
 */
public class SportChartView extends View {

    public Paint labelPaint;
    public Paint axisPaint; //x轴绘制
    public Paint linePaint; //数据折线绘制
    public Paint guidePaint; //指示线
    public Paint tooltipPaint; //气泡样式
    public Paint dotPaint; //选中点绘制

    /**
     * Kept from the last ACTION_DOWN; hit testing uses the raw event values instead.
     */
    public int touchX; //用户点击屏幕的时候获取的x
    public int touchY; //用户点击屏幕的时候获取的y

    public float viewHeight;  //View高度
    public float totalWidth;  //数据总宽度
    public float xSpacing;    //每个数据点之间的距离
    public float maxValue; //绘制区域的最大值（即y代表的最大值）取数据中的最大值为最大值
    public float paddingPx;	//内边距
    public float baselineY;
    /**
     * Pixels per data unit, set each draw so that maxValue lands at y 100 and zero on the axis.
     */
    public float yScale;//y轴缩放比

    public int dayCount;//几天的数据

    public boolean indicatorHidden = true;

    public String[] weekLabels ={"周一","周二","周三","周四","周五","周六","周日"};

    public int labelIndex = 0;

    public List<XYBean> dataList;

    public int selectedIndex; //当前选中的item
    /**
     * Screen positions of each nonzero value in draw order, rebuilt by onDraw and indexed by
     * selectedIndex, so selection relies on a prior draw.
     */
    public List<Point> points;//点的列表


    public SportChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads the first attribute of the SportCharView styleable by position 0, defaulting to 7.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportCharView);

        dayCount = typedArray.getInteger(0, 7);
        typedArray.recycle();

        paddingPx = ScreenUtils.dpToPx(getContext(), 15);

        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#7A869A"));
        labelPaint.setTextSize(ScreenUtils.dpToPx(getContext(),12));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2f);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.parseColor("#7A869A"));

        linePaint = new Paint();
        linePaint.setStrokeWidth(5f);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#47D187"));

        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2f);
        // Dash pattern of 5 px on and 5 px off, with the pattern phase starting 1 px in.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        guidePaint.setPathEffect(effects);
        guidePaint.setColor(Color.parseColor("#47D187"));

        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(5f);

        initData();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 6 dp at density 2.625 is
     * 15.75, giving 16.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Tooltip has a triangle angle in bottom
     *
     * @param x      the x of the angle point
     * @param y      the y of the angle point
     */
    private void drawTooltip(Canvas canvas, float x, float y, String text) {
        // The bubble is a box 40 dp wide and 20 dp tall whose bottom edge sits triangleWidth above
        // (x, y), joined to that point by a triangle triangleWidth tall and twice as wide.
        int rectWidthAndHeight = dpToPx(20);
        int triangleWidth = dpToPx(6);

        // A new paint is built on each call; after the shape it is switched to white and given a
        // text size, so the text reuses the same object with different settings.
        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setStyle(Paint.Style.FILL);//实心
        tooltipPaint.setColor(Color.parseColor("#47D187"));

        // 画气泡
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x - triangleWidth, y - triangleWidth);
        path.lineTo(x - rectWidthAndHeight, y - triangleWidth);
        path.lineTo(x - rectWidthAndHeight, y - triangleWidth - rectWidthAndHeight);
        path.lineTo(x + rectWidthAndHeight, y - triangleWidth - rectWidthAndHeight);
        path.lineTo(x + rectWidthAndHeight, y - triangleWidth);
        path.lineTo(x + triangleWidth, y - triangleWidth);
        path.lineTo(x, y);
        canvas.drawPath(path, tooltipPaint);

        // 画文字
        tooltipPaint.setColor(Color.WHITE);
        tooltipPaint.setTextSize(spToPx(14));
        Rect textBound = new Rect();
        tooltipPaint.getTextBounds(text, 0, text.length(), textBound);
        // The text is centered horizontally by its measured width, and its baseline is raised from
        // the box bottom by half the box height left over after the text height, which centers it
        // vertically.
        canvas.drawText("" + text, x - textBound.width() / 2, y - triangleWidth - (rectWidthAndHeight - textBound.height()) / 2, tooltipPaint);
    }


    /**
     * 找出数据中的Y上的最大值
     */
    private float findMaxY(List<XYBean> dataList) {
        // Starts from 0, so an empty list or one with no positive value yields 0.
        float maxY = 0f;
        for (int index = 0; index < dataList.size(); index++) {
            if (dataList.get(index).getY() > maxY)
                maxY = dataList.get(index).getY();
        }
        return maxY;
    }

    private int spToPx(int sp) {
        // Converts with the system font scale as well as density, then truncates to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Fills dataList with three beans at slots 1 to 3 so the chart has data before setData;
     * maxValue becomes 5510.
     */
    private void initData() {

        dataList = new ArrayList<>();

        XYBean xy=new XYBean();

        xy.setX(1);
        xy.setY(4928);
        dataList.add(xy);
        xy=new XYBean();

        xy.setX(2);
        xy.setY(5510);
        dataList.add(xy);
        xy=new XYBean();

        xy.setX(3);
        xy.setY(5000);
        dataList.add(xy);
        maxValue = findMaxY(dataList);
    }

    /**
     * 计算用户点击范围选择的item
     */
    private void selectPointAt(float x, float y) {
        // A point is hit when the touch x lies strictly within half a slot on either side of it,
        // and y is ignored. A miss keeps the earlier selection and indicator state, and where
        // windows overlap the last point wins.
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (point.getX() - xSpacing / 2 < x && point.getX() + xSpacing / 2 > x) {
                indicatorHidden = false;
                selectedIndex = i;
                invalidate();
            }
        }
    }

    /**
     * The label array sets the slot count, the spacing and the measured width, and dataList x
     * values are read as 1-based slots into it. The indicator is hidden so the old selectedIndex
     * is not drawn against new data until the next tap.
     */
    public void setData(String[] label,List<XYBean> dataList ){
        weekLabels = label;
        this.dataList = dataList;
        maxValue = findMaxY(dataList);
        indicatorHidden=true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //总高度
        viewHeight = getHeight();

        // Label size is reset to 12 dp on every draw.
        labelPaint.setTextSize(ScreenUtils.dpToPx(getContext(),12));
        //x、y轴的数值、坐标
        points = new ArrayList<>();

        Rect weekBounds = new Rect();
        Rect yBounds = new Rect();
        // The width of "5000" in the label font reserves a left margin before the axis and the
        // first slot. Example: 7 labels with 15 dp padding and 38 dp spacing at density 2 give an
        // axis 516 px long starting at that margin.
        labelPaint.getTextBounds(weekLabels[0], 0, weekLabels[0].length(), weekBounds);
        labelPaint.getTextBounds("5000", 0, 4, yBounds);

        totalWidth = paddingPx*2 + (weekLabels.length - 1
                ) * (ScreenUtils.dpToPx(getContext(),38));
        //每一天的间距
        xSpacing = ScreenUtils.dpToPx(getContext(),38);

        // The axis sits the label height plus 80 px above the bottom, while labels draw with their
        // baseline 50 px above the bottom.
        baselineY = getHeight() - weekBounds.height() -80; //x轴坐标
        // Example: with the axis at y 400 and maxValue 5510 the scale is about 0.0544 px per unit,
        // so a value of 5000 sits near y 128.
        yScale = (baselineY - 100) / maxValue;
        canvas.drawLine(yBounds.width(),baselineY,yBounds.width()+totalWidth,baselineY,axisPaint);

        for (int i = 0; i < weekLabels.length; i++) {
            canvas.drawText(weekLabels[i],
                    yBounds.width()+
                            paddingPx+
                            i*xSpacing,
                    getHeight()-50,
                    labelPaint);
        }
        //xy点重组，根据0点打断
        List<List<XYBean>> dataX = new ArrayList<>();
        List<XYBean> dataY = new ArrayList<>();
        // Splits dataList into runs of nonzero values: a zero closes the current run, even an
        // empty one, and starts another, and the last element closes the final run only when it is
        // nonzero. Example: y 3, 5, 0, 4 gives runs [3, 5] and [4]; a leading zero adds an empty
        // run, which draws nothing.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getY() != 0) {
                dataY.add(dataList.get(i));
                if (i == dataList.size() - 1) {
                    dataX.add(dataY);
                }
            } else {
                dataX.add(dataY);
                dataY = new ArrayList<>();
            }
        }
        for (int j = 0; j < dataX.size(); j++) {
            List<XYBean> data = dataX.get(j);
            Path path = new Path();
            for (int i = 0; i < data.size(); i++) {
                XYBean dataSet = data.get(i);
                // Each drawn value is added to points in run order, so points skips zeros and
                // selectedIndex counts only nonzero values.
                Point point = new Point();
                point.setX(yBounds.width()+paddingPx+((data.get(i).getX()-1)*xSpacing));
                point.setY(baselineY - data.get(i).getY() * yScale);
                points.add(point);
                if (i == 0) {
                    path.moveTo(yBounds.width()+paddingPx+((data.get(i).getX()-1)*xSpacing), baselineY - data.get(i).getY() * yScale);
                    // A one-point run has only a moveTo, which strokes nothing, so it is marked
                    // with a circle of radius 2 in linePaint.
                    if(data.size()==1) {
                        canvas.drawCircle(yBounds.width()+paddingPx+((data.get(i).getX()-1)*xSpacing), baselineY - data.get(i).getY() * yScale, 2, linePaint);
                    }
                } else {
                    // Both control points use the x halfway between this slot and the slot just
                    // left of it, the first at the previous value's height and the second at this
                    // one's; this matches the previous point's x when a run holds consecutive
                    // slots.
                    float prevX = (yBounds.width()+paddingPx+((data.get(i).getX()-1)*xSpacing)+(yBounds.width()+paddingPx+((data.get(i).getX()-1-1)*(xSpacing)))) / 2;
                    path.cubicTo(prevX,
                            baselineY - data.get(i - 1).getY() * yScale,
                            prevX,
                            baselineY - data.get(i).getY() * yScale,
                            yBounds.width()+paddingPx+((data.get(i).getX()-1)*xSpacing),
                            baselineY - data.get(i).getY() * yScale);
                }
            }
            canvas.drawPath(path, linePaint);
        }

        if (!indicatorHidden) {
            // The bubble tip sits 7 px above the point, just clear of the 7 px ring. The value
            // shown is read from dataList at the slot index recovered from the point's x as (x −
            // margin − padding) / xSpacing, truncated, which equals the bean's x minus 1.
            drawTooltip(canvas, points.get(selectedIndex).getX(), points.get(selectedIndex).getY()-7,"" + (int)dataList.get((int)((points.get(selectedIndex).getX()-yBounds.width()-paddingPx)/xSpacing)).getY());
            canvas.drawLine(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), points.get(selectedIndex).getX(), baselineY, guidePaint);
            // A ring of radius 7 in the line style with a white fill of radius 5 on top makes the
            // selected dot.
            canvas.drawCircle( points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), 7, linePaint);
            canvas.drawCircle( points.get(selectedIndex).getX(),  points.get(selectedIndex).getY(), 5, dotPaint);
        }
    }

    /**
     * 宽度按标签数量计算
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the slot span plus padding on both sides, the same sum as totalWidth in onDraw
        // but truncated to int, plus 85 px; the height from super.onMeasure is kept.
        int chartWidth = (int)(ScreenUtils.dpToPx(getContext(),38) * (weekLabels.length - 1) + paddingPx*2);
        setMeasuredDimension(chartWidth+85, getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // Only ACTION_DOWN records the touch and selects; returning true for it keeps the rest of
        // the gesture coming here, and later events change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = (int) x;
                touchY = (int) y;
                selectPointAt(x, y);
                break;
            }
        }
        return true;
    }
}
