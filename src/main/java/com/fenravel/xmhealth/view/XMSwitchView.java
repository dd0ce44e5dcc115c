/*
 * Draws an on/off switch whose cursor image can be tapped, dragged along a track, or toggled by
 * clicking the whole view. Touch events on the cursor move it by relayout, clamp it inside the
 * track, and swap the background according to which side of the track midpoint its centre is on.
 * On release, a short tap toggles the switch and a drag settles it to the nearer side.
 * animateToState picks the target side, and startCursorAnimation slides the cursor there. When the
 * animation ends it posts MSG_UPDATE_CURSOR, and the Handler lays the cursor out at its final
 * place and paints the matching background. The checked state flips, and both listeners are
 * notified, only after that animation; setChecked and onLayout place the cursor at once without
 * callbacks.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenravel.xmhealth.R;

public class XMSwitchView extends LinearLayout implements View.OnClickListener {

    /**
     * 更新滑块位置的消息
     */
    public static final int MSG_UPDATE_CURSOR = 100;

    /**
     * Target side for the cursor animation: OFF is the left end of the track and ON is the right
     * end.
     */
    public static final int STATE_OFF = 1;

    public static final int STATE_ON = 2;

    /**
     * A touch whose raw x moves less than this many pixels between down and up counts as a tap.
     */
    public static final float CLICK_DISTANCE = 5;

    /**
     * 控件按下时的起始位置
     **/
    public float downX;

    /**
     * 控件抬起时的位置
     **/
    public float upX;


    /**
     * Current cursor bounds relative to the cursor's parent. The touch handler and the animation
     * end write them, and the Handler applies them.
     */
    public int cursorLeft, cursorTop, cursorRight, cursorBottom;

    /**
     * 滑块与主view的间距
     **/
    public int cursorMargin = 1;

    /**
     * 主背景布局对象
     **/
    public RelativeLayout container;


    /**
     * 滑块
     **/
    public ImageView switchCursor;

    /**
     * switch进行动画移动的动画对象
     **/
    public Animation animation;

    /**
     * 轨道左右位置
     **/
    public int trackLeft, trackRight;

    /**
     * Side the running animation heads for; onAnimationEnd reads it to fix the final bounds.
     */
    public int targetState = STATE_OFF;

    /**
     * Starts true, so a new switch is laid out in the on position unless setChecked(false) is
     * called.
     */
    public boolean checked = true;

    /**
     * True only when the pending animation changes the state. onAnimationEnd flips checked and
     * calls the listeners only in that case, so settling back to the same side is silent.
     */
    public boolean animating = false;

    public OnSwitchCheckedListener checkedChangeListener;

    /**
     * Applies the bounds computed in onAnimationEnd after a 5 ms delay, then paints the background
     * for the state that has already flipped.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_CURSOR) {
                switchCursor.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);

                if (isChecked()) {
                    container.setBackgroundResource(R.drawable.bg_switch_on);
                } else {
                    container.setBackgroundResource(R.drawable.bg_switch_off);
                }
            }

        }
    };

    public Context context;


    public XMSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with this as root attaches the layout and returns this view. The click listener
        // therefore lands on the switch itself, which matches the v == this check in onClick.
        View view = inflater.inflate(R.layout.switch_view, this);
        view.setOnClickListener(this);

        container = view.findViewById(R.id.sv_container);
        switchCursor = view.findViewById(R.id.iv_switch_cursor);
        switchCursor.setClickable(false);
        // 设置滑动监听器
        switchCursor.setOnTouchListener(new OnTouchListener() {

            // Raw x of the previous event, so each move shifts the cursor by the step since the
            // last event rather than since the press.
            private int lastX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // downX is kept apart from lastX so that ACTION_UP can tell a tap from a
                        // drag.
                        downX = event.getRawX();
                        lastX = (int) event.getRawX();
                        //获取到距离父视图左边的距离（layout过程）
                        cursorLeft = v.getLeft();
                        cursorTop = v.getTop();
                        cursorRight = v.getRight();
                        cursorBottom = v.getBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //计算移动的距离(抬起离上次按下的位置）
                        int offsetX = (int) event.getRawX() - lastX;

                        //根据手指移动到的位置设置控件的位置
                        cursorLeft = v.getLeft() + offsetX;
                        cursorRight = v.getRight() + offsetX;
                        //进行左右位置限制
                        if (cursorLeft <= (trackLeft + cursorMargin)) {
                            // Clamping keeps the width fixed. With trackLeft 0, margin 1 and width
                            // 30, a drag to -5 gives left 1 and right 31.
                            cursorLeft = trackLeft + cursorMargin;
                            cursorRight = cursorLeft + v.getWidth();
                        }
                        if (cursorRight >= (trackRight - cursorMargin)) {
                            cursorRight = trackRight - cursorMargin;
                            cursorLeft = cursorRight - v.getWidth();
                        }
                        //位置确定
                        v.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);
                        //每次移动后，更新上一次减扣的位置
                        lastX = (int) event.getRawX();
                        //根据滑块中点所在位置切换背景
                        double pointX = (trackRight - trackLeft) / 2.0;
                        double pointCx = (cursorRight - cursorLeft) / 2.0;
                        // pointX is half the track width counted from 0, compared with the cursor
                        // centre. A track of 0-100 and a cursor at 40-70 give a centre of 55 > 50,
                        // so the on background is shown.
                        if ((float) cursorLeft + (float) pointCx > (float) pointX) {
                            container.setBackgroundResource(R.drawable.bg_switch_on);
                        } else {
                            container.setBackgroundResource(R.drawable.bg_switch_off);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getRawX();
                        if ((Math.abs(downX - upX)) < CLICK_DISTANCE) {
                            //如果按下和抬起x轴坐标几乎没有变化，则认为是一次点击事件
                            animateToState(!isChecked());
                        } else {
                            //如果抬起和按下的x轴偏离度大于一点值，则认为产生了交互事件
                            settleCursorByMidpoint();
                        }
                        break;
                    // A cancelled gesture, for example when a parent takes over the touch, settles
                    // to the nearer side as a drag would.
                    case MotionEvent.ACTION_CANCEL:
                        settleCursorByMidpoint();
                        break;
                }
                // Consuming every event, including the down, keeps the rest of the gesture coming
                // to this listener.
                return true;
            }
        });
    }

    /**
     * 根据滑块对于滑块轨道的中点位置进行动画位置确定
     */
    private void settleCursorByMidpoint() {
        double pointX = (trackRight - trackLeft) / 2.0;

        double pointCx = (cursorRight - cursorLeft) / 2.0;
        // Same midpoint test as during the drag, so the release lands on the side whose background
        // was shown last.
        if ((float) cursorLeft + (float) pointCx > (float) pointX) {
            animateToState(true);
        } else {
            animateToState(false);
        }
    }

    /**
     * 得到当前状态，选择为true, 未选中为false
     *
     * @return boolean
     */
    public boolean isChecked() {
        return checked;
    }


    /**
     * 返回滑块对象
     *
     * @return 滑块
     */
    public ImageView getSwitchCursor() {
        return switchCursor;
    }

    /**
     * 动画移动改变滑块状态
     *
     * @param targetStatus targetStatus
     */
    private void animateToState(boolean targetStatus) {
        // The animation runs even when the target equals the current state, so the cursor snaps
        // back to its side after a short drag.
        if (checked != targetStatus) {
            animating = true;
        } else {
            animating = false;
        }
        if (targetStatus) {
            //滑块最终将要停在的位置，STATE_ON代表最右边
            targetState = STATE_ON;
        } else {
            targetState = STATE_OFF;
        }
        //开始动画效果
        startCursorAnimation();
    }

    /**
     * 滑动动画实现（控制滑块按动画移动进行滑动）
     */
    private void startCursorAnimation() {
        // Distance runs from the current bounds to the target end, less the margin. A cursor at
        // 40-70, a track of 0-100 and margin 1 give 39 to the left or 29 to the right.
        int distance = 0;
        animation = null;
        if (targetState == STATE_OFF) {
            //滑块向左移动到轨道最左边
            distance = cursorLeft - trackLeft - cursorMargin;
            animation = new TranslateAnimation(0, -distance, 0, 0);
        } else {
            //滑块向右移动到轨道最右边
            distance = trackRight - cursorMargin - cursorRight;
            animation = new TranslateAnimation(0, distance, 0, 0);
        }
        //动画时间
        animation.setDuration(100);
        animation.setInterpolator(new LinearInterpolator());


        // Captured as final so onAnimationEnd applies the same distance the animation used.
        final int offset = distance;
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation only moves the drawing, so the real bounds are computed
                // here and applied later by the Handler.
                if (targetState == STATE_OFF) {
                    // 向左移动
                    cursorLeft -= offset;
                    cursorRight = cursorLeft + switchCursor.getWidth();
                } else {
                    // 向右移动

                    cursorRight = trackRight - cursorMargin;
                    cursorLeft = cursorRight - switchCursor.getWidth();
                }
                //延迟发送消息，在Handler中更新滑块位置
                handler.sendEmptyMessageDelayed(MSG_UPDATE_CURSOR, 5);

                //状态改变时切换选中状态并回调
                if (animating) {
                    // checked is flipped rather than set, but animating is true only when the
                    // target differed, so the result equals the target.
                    checked = !isChecked();
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(isChecked());
                    }
                    if (viewCheckedListener != null) {
                        viewCheckedListener.onCheckedChanged(XMSwitchView.this, isChecked());
                    }
                }

            }
        });
        //启动此动画组件
        switchCursor.startAnimation(animation);
    }

    /**
     * 直接设置当前状态，不回调onCheckedChanged事件
     *
     * @param check check
     */
    public void setChecked(boolean check) {
        // Fresh bounds are read first; before the first layout they are zero, and onLayout calls
        // this again once the views have positions.
        trackLeft = container.getLeft();
        trackRight = container.getRight();
        cursorLeft = switchCursor.getLeft();
        cursorTop = switchCursor.getTop();
        cursorRight = switchCursor.getRight();
        cursorBottom = switchCursor.getBottom();
        boolean beforeCheck = checked;
        checked = check;
        if (check) {

            cursorLeft = trackRight - cursorMargin - switchCursor.getWidth();
            cursorRight = trackRight - cursorMargin;

            switchCursor.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);

            container.setBackgroundResource(R.drawable.bg_switch_on);

        } else {

            // Equivalent to trackLeft + cursorMargin: a cursor at 70, track at 0 and margin 1 give
            // 70 - 69 = 1.
            cursorLeft = cursorLeft - (cursorLeft - trackLeft - cursorMargin);
            cursorRight = cursorLeft + switchCursor.getWidth();

            switchCursor.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);

            container.setBackgroundResource(R.drawable.bg_switch_off);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout pass reapplies the stored state, so the cursor ends at the correct end once
        // the container has its size.
        super.onLayout(changed, l, t, r, b);

        trackLeft = container.getLeft();
        trackRight = container.getRight();
        cursorLeft = switchCursor.getLeft();
        cursorTop = switchCursor.getTop();
        cursorRight = switchCursor.getRight();
        cursorBottom = switchCursor.getBottom();

        setChecked(isChecked());
    }


    @Override
    public void onClick(View v) {
        // Only clicks on the switch itself toggle it, through the same animated path as a tap on
        // the cursor.
        if (v == this) {
            animateToState(!checked);
        }
    }

    /**
     * Each overload holds its own single listener. Both fire from onAnimationEnd on a state
     * change, and this one fires first.
     */
    public void setOnCheckedChangeListener(OnSwitchCheckedListener listener) {
        checkedChangeListener = listener;
    }

    public OnCheckedChangeListener viewCheckedListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        viewCheckedListener = listener;
    }

    /** Same change as OnSwitchCheckedListener, with the switch that changed. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }

    /**
     * 选中改变回调接口
     */
    public interface OnSwitchCheckedListener {

        /**
         * 状态改变
         * @param bool 当前是否选中
         */
        void onCheckedChanged(boolean bool);
    }

}
