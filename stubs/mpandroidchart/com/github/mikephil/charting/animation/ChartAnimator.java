// Stands in for MPAndroidChart 3.1.0 animation.ChartAnimator: the x phase (0..1) of an animateX run.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            mListener.onAnimationUpdate(a);
        });
        mPhaseX = 0f;
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    /**
     * Always 1 here, as this stub has no animateY, unlike the library.
     */
    public float getPhaseY() {
        return mPhaseY;
    }
}
