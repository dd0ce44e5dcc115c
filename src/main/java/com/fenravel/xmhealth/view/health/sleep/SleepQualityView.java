/*
 * Draws a sleep chart: a filled curve built from area points, with colored bars drawn over it, one
 * per sleep segment, stacked in three height bands by segment type. Segments and curve points
 * share one x unit, scaled to pixels by the view width over mMaxX, while curve heights scale by
 * the view height over mMaxY. Both scales are recomputed in onDraw and reused by touch handling.
 * setData swaps in the lists and ranges and hides the indicator. Dragging a finger with the
 * indicator enabled picks the segment under it, moves a vertical line there and reports changed
 * indices to the listener.
 */
package com.fenravel.xmhealth.view.health.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠质量视图
 */
public class SleepQualityView extends View {

    public Paint mPaint;//区域画笔
    public Paint mDeepSleepPaint;//深度睡眠画笔
    public Paint mLightSleepPaint;//浅度睡眠画笔
    public Paint mAwakePaint;//清醒画笔
    public Paint mAreaPaint;//阴影画笔
    public Paint mLinePaint;

    /**
     * Bars to draw, each with start and end in x-axis units and a type of 0, 1 or 2; the list
     * index is what selection reports.
     */
    public List<SleepSegment> mSleepPoints;
    /**
     * Curve points in x-axis and y-axis units; the constructor leaves this empty, so no curve is
     * drawn until setData supplies points.
     */
    public List<SleepPoint> mAreaPoints;
    public float mViewHeight;
    public float mViewWidth;
    public int mMaxX;        //x轴最大值
    public float mMaxY;      //Y轴最大值
    public float mYScale;    //y轴缩放比
    /**
     * Set on every draw; selectSegment reads mXScale, so hit testing uses the scale of the last
     * drawn frame.
     */
    public float mXScale;    //x轴缩放比

    public float mBarHeight;//柱子的高度

    public int defaultselect;//当前选中的段
    public float curX;       //当前手指点击屏幕的x坐标

    public boolean hideLine = true; //是否隐藏指示线
    public OnSegmentChangeListener onClickListener = null;

    /**
     * 是否显示指示器
     */
    public boolean isShowIndicator = false;

    public SleepQualityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#33FF8385"));
        mPaint.setAntiAlias(true);
        mAwakePaint = new Paint();
        mAwakePaint.setColor(Color.parseColor("#E6E4FC"));
        mAwakePaint.setAntiAlias(true);

        mLightSleepPaint = new Paint();
        mLightSleepPaint.setColor(Color.parseColor("#CAC2FD"));
        mLightSleepPaint.setAntiAlias(true);

        mDeepSleepPaint = new Paint();
        mDeepSleepPaint.setColor(Color.parseColor("#9C8BFF"));
        mDeepSleepPaint.setAntiAlias(true);

        mAreaPaint = new Paint();
        mAreaPaint.setColor(Color.parseColor("#33FF8385"));
        mAreaPaint.setAntiAlias(true);
        //弯曲路径的拐角为平滑曲线
        CornerPathEffect mEffect = new CornerPathEffect(100);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setPathEffect(mEffect);

        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(2f);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#47D187"));

        // 模拟睡眠段数据，设置每段开始结束的时间点以及种类
        initSegments();
    }

    /**
     * Fills mSleepPoints with fifteen back-to-back bars of 24 units each, cycling deep, light,
     * awake: for i = 0 they span 0–24, 24–48 and 48–72, and the last ends at 360. mAreaPoints
     * starts empty, and setData replaces both lists.
     */
    private void initSegments() {
        int maxHour = 5;
        mSleepPoints = new ArrayList<>();
        mAreaPoints = new ArrayList<>();
        //初始化各个睡眠部分的片段（深睡、浅睡、清醒）
        for (int i = 0; i < maxHour; i++) {
            SleepSegment segment1 = new SleepSegment();
            SleepSegment segment2 = new SleepSegment();
            SleepSegment segment3 = new SleepSegment();

            segment1.setStart(i * 3 * 24);
            segment1.setEnd((i * 3 + 1) * 24);
            segment1.setType(0);
            mSleepPoints.add(segment1);

            segment2.setStart((i * 3 + 1) * 24);
            segment2.setEnd((i * 3 + 2) * 24);
            segment2.setType(1);
            mSleepPoints.add(segment2);

            segment3.setStart((i * 3 + 2) * 24);
            segment3.setEnd((i * 3 + 3) * 24);
            segment3.setType(2);
            mSleepPoints.add(segment3);

        }
    }

    /**
     * 判断手指点在哪一段
     */
    private void selectSegment(float x, float y) throws ParseException {
        // Compares the touch x with each bar's pixel span using strict bounds, so a touch exactly
        // on a bar edge or outside every bar changes nothing; where spans overlap, the last match
        // wins.
        for (int i = 0; i < mSleepPoints.size(); i++) {
            if (mSleepPoints.get(i).getStart() * mXScale < x && (mSleepPoints.get(i).getEnd()) * mXScale > x) {
                hideLine = false;
                curX = x;
                defaultselect = i;
                // Fires only when the index differs from the one kept after the previous call, so
                // a finger held inside one bar reports it once; since lastdefaultselect starts at
                // 0, a first touch on bar 0 does not fire. A ParseException from the listener
                // propagates to onTouchEvent.
                if (lastdefaultselect != defaultselect && onClickListener != null) {
                    onClickListener.onSegmentSelected(defaultselect);
                }
                invalidate();
            }
        }
        // Assigned after the loop even when nothing matched, so it holds the current selection for
        // the next comparison.
        lastdefaultselect = defaultselect;
    }

    public int lastdefaultselect;

    /**
     * Stores both lists by reference along with the axis maxima; maxX and maxY become the divisors
     * for the pixel scales in onDraw, so they decide which data value reaches the right and top
     * edges. Resetting hideLine removes any indicator left from earlier data until the next drag.
     */
    public void setData(List<SleepSegment> types, List<SleepPoint> points, int maxX, float maxY, boolean isShow) {
        hideLine = true;
        this.mSleepPoints = types;
        this.mAreaPoints = points;
        this.mMaxX = maxX;
        this.mMaxY = maxY;
        this.isShowIndicator = isShow;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is filled first and the bars after the curve, so bars cover the curve
        // where they overlap. Example: 720 px wide with mMaxX 360 gives 2 px per unit, so a bar
        // from 24 to 48 covers x 48–96; curve y is flipped so a value of 0 sits on the bottom
        // edge.
        canvas.drawColor(Color.parseColor("#FFF9FAFC"));
        //总高度
        mViewHeight = getHeight();
        //总宽度
        mViewWidth = getWidth();
        //每一层柱子的高度
        mBarHeight = mViewHeight / 3;
        //宽度缩放比，即像素点
        mXScale = mViewWidth / mMaxX;
        //高度缩放比
        mYScale = mViewHeight / mMaxY;

        //根据各个曲线点构建区域路径
        Path area = new Path();
        // The first point starts the path; each later one is joined by a cubic whose two control
        // points share the x halfway between the neighbours, the first at the previous height and
        // the second at the new one, giving a step that leaves and arrives level. Example:
        // neighbours at pixel x 20 and 60 put both controls at x 40.
        for (int i = 0; i < mAreaPoints.size(); i++) {
            SleepPoint sleepPoint = mAreaPoints.get(i);
            if (i == 0) {
                //移动绘制点到指定点
                area.moveTo(sleepPoint.getX() * mXScale, mViewHeight - sleepPoint.getY() * mYScale);
            } else {
                float tx = (mAreaPoints.get(i - 1).getX() * mXScale + sleepPoint.getX() * mXScale) / 2;
                //绘制三次bezier贝塞尔曲线，控制点的x取前后两点x的中点
                area.cubicTo(tx,
                        mViewHeight - mAreaPoints.get(i - 1).getY() * mYScale,

                        tx,
                        mViewHeight - sleepPoint.getY() * mYScale,

                        sleepPoint.getX() * mXScale,
                        mViewHeight - sleepPoint.getY() * mYScale);

            }
            // After the last point the path drops to the bottom edge, runs back under the first
            // point and rises to it, closing a region that mPaint fills; a single point gives a
            // zero-width shape.
            if (i == mAreaPoints.size() - 1) {
                //闭合到底部形成区域
                area.lineTo(sleepPoint.getX() * mXScale, mViewHeight);
                area.lineTo(mAreaPoints.get(0).getX() * mXScale, mViewHeight);
                area.lineTo(mAreaPoints.get(0).getX() * mXScale, mViewHeight - mAreaPoints.get(0).getY() * mYScale);
            }
        }
        canvas.drawPath(area, mPaint);

        //绘制矩形
        for (int i = 0; i < mSleepPoints.size(); i++) {
            SleepSegment sleepSegment = mSleepPoints.get(i);
            // Type picks the band: 0 the bottom third, 1 the middle, 2 the top, and any other type
            // draws nothing. Example: a 300 px tall view gives 100 px bands, so a type 1 bar spans
            // y 100–200.
            switch (mSleepPoints.get(i).getType()) {
                case 0://深度睡眠
                    /**
                     * 第一个参数：左边
                     * 第二个参数：上边
                     * 第三个参数：右边
                     * 第四个参数：下边
                     */
                    canvas.drawRect(sleepSegment.getStart() * mXScale, mViewHeight - mBarHeight,
                            sleepSegment.getEnd() * mXScale, mViewHeight, mDeepSleepPaint);
                    break;
                case 1://浅度睡眠
                    canvas.drawRect(sleepSegment.getStart() * mXScale, mViewHeight - mBarHeight * 2,
                            sleepSegment.getEnd() * mXScale, mViewHeight - mBarHeight, mLightSleepPaint);
                    break;
                case 2://清醒
                    canvas.drawRect(sleepSegment.getStart() * mXScale, 0,
                            sleepSegment.getEnd() * mXScale, mViewHeight - mBarHeight * 2, mAwakePaint);
                    break;
            }
        }

        // Both flags are needed: hideLine clears once a drag selects a bar, and isShowIndicator
        // comes from setData.
        if (!hideLine && isShowIndicator) {
            canvas.drawLine(curX, 0, curX, mViewHeight, mLinePaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Selection happens only on ACTION_MOVE and only when the indicator is shown, so a tap
        // without movement selects nothing. The move case falls through into ACTION_UP, which just
        // breaks.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (isShowIndicator) {
                    try {
                        if (isShowIndicator) {
                            selectSegment(x, y);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            case MotionEvent.ACTION_UP:
            default:
                break;
        }

        // Returning true for every event, ACTION_DOWN included, keeps the move events of the
        // gesture coming to this view.
        return true;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so the platform click
     * listener is untouched; one segment listener is held at a time.
     */
    public void setOnClickListener(OnSegmentChangeListener listener) {
        onClickListener = listener;
    }

    /**
     * One bar: start and end in x-axis units; type 0 is drawn as deep sleep, 1 as light sleep, 2
     * as awake.
     */
    public static class SleepSegment {
        public float start;
        public float end;
        public int type;

        public float getStart() {
            return start;
        }

        public float getEnd() {
            return end;
        }

        public int getType() {
            return type;
        }

        public void setStart(float start) {
            this.start = start;
        }

        public void setEnd(float end) {
            this.end = end;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One curve point; x uses the same units as the segments and y the units of mMaxY, with 0 on
     * the bottom edge.
     */
    public static class SleepPoint {
        public float x;
        public float y;

        public float getY() {
            return y;
        }

        public float getX() {
            return x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setX(float x) {
            this.x = x;
        }
    }

    /**
     * Receives the list index of a newly selected bar; a ParseException thrown here is caught and
     * printed by onTouchEvent.
     */
    public interface OnSegmentChangeListener {
        void onSegmentSelected(int segment) throws ParseException;
    }
}
