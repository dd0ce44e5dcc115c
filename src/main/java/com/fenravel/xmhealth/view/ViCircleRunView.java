/*
 * Inflates a layout of four ViCirculView rings into this FrameLayout, binds them by id and starts
 * each one spinning endlessly as soon as the view is built. setStatus switches the rings between a
 * red-tinted stopped palette and each ring's own colour. The constructor must inflate, then bind,
 * then animate in that order, because startRotation needs the bound ring fields.
 */
package com.fenravel.xmhealth.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class ViCircleRunView extends FrameLayout {

    public Context context;

    @BindView(R.id.circle1)
    public ViCirculView circle1;
    @BindView(R.id.circle2)
    public ViCirculView circle2;
    @BindView(R.id.circle3)
    public ViCirculView circle3;
    @BindView(R.id.circle4)
    public ViCirculView circle4;

    public ViCircleRunView(@NonNull Context context) {
        this(context,null);
    }

    public ViCircleRunView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ViCircleRunView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context  = context;

        initViews();
    }

    /**
     * Turns v one full circle every 5000 ms and repeats forever. The linear interpolator keeps the
     * speed even, so there is no visible slowdown where one loop joins the next. The AnimatorSet's
     * duration replaces the animator's own.
     */
    private void startRotation(View v, int startDelay) {
        // 从0度旋转到360度
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(v, "rotation", 0F, 360F);
        // 无限重复
        shakeAnim.setRepeatCount(-1);
        // 设置线性插值器
        shakeAnim.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(shakeAnim);
        // 设置延时开始时间
        animatorSet.setStartDelay(startDelay);
        // 执行动画的时间
        animatorSet.setDuration(5000);
        // 开始动画
        animatorSet.start();
    }

    private void initViews(){
        LayoutInflater.from(this.context).inflate(R.layout.view_cirlcle_run, this);
        // Binding must come after the inflate because the ring fields are looked up among the
        // inflated children, and the binding throws if a ring id is absent.
        ButterKnife.bind(this);

        // All four rings start with no delay and turn together. Each ring's own rotation attribute
        // keeps its dot at a fixed angle from the others.
        startRotation(circle1, 0);
        startRotation(circle2, 0);
        startRotation(circle3, 0);
        startRotation(circle4, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStatus(boolean isRunning){
        // The stopped state turns the rings red. Passing true gives each ring back the colour the
        // layout set (its color field, which setColor leaves as it is).
        if (!isRunning){
            circle1.setColor(0xffffebeb);
            circle2.setColor(0xffffdfdd);
            circle3.setColor(0xffffd2d0);
            circle4.setColor(0xfffec4c2);
        }else {
            circle1.setColor(circle1.color);
            circle2.setColor(circle2.color);
            circle3.setColor(circle3.color);
            circle4.setColor(circle4.color);
        }
    }
}
