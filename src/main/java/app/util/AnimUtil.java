/*
 * Animates views in two ways: slideOut and slideIn run a TranslateAnimation measured in the view's
 * own size toward one of four gravities and change visibility when it ends, while the size methods
 * use a ValueAnimator from createSizeAnimator that rewrites the view's layout height or width on
 * every frame. animateHeight, collapseAndHide, showAndExpand, expandOnPost and showAndAnimateSize
 * differ only in their start and end sizes and in when visibility changes. Each public method
 * except createTranslateAnimation and createSizeAnimator starts its animation at once.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class AnimUtil {

    /**
     * Each value is a fraction of the view's own size, so 1 means one full width or height: fromY
     * 0 and toY -1 move the view up by exactly its height.
     */
    public static Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromX,
                TranslateAnimation.RELATIVE_TO_SELF, toX,
                TranslateAnimation.RELATIVE_TO_SELF, fromY,
                TranslateAnimation.RELATIVE_TO_SELF, toY);
    }

    /**
     * Same as slideOut with a fixed 300 ms duration.
     */
    public static void slideOutDefault(final View view, int gravity, final Animation.AnimationListener listener) {
        slideOut(view, gravity, 300, listener);
    }

    /**
     * Slides the view out by one own size toward gravity and leaves it GONE. The listener must be
     * non-null, because every callback is forwarded to it.
     */
    public static void slideOut(final View view, int gravity, int duration, final Animation.AnimationListener listener) {
        Animation animation = null;
        // Only TOP, LEFT, BOTTOM and RIGHT pick an animation, so gravity must be exactly one of
        // these values; combined flags such as TOP|LEFT match no case.
        switch(gravity) {
            case Gravity.TOP:
                animation = createTranslateAnimation(0, 0, 0, -1.0f);
                break;
            case Gravity.LEFT:
                animation = createTranslateAnimation(0, -1, 0, 0);
                break;
            case Gravity.BOTTOM:
                animation = createTranslateAnimation(0, 0, 0, 1);
                break;
            case Gravity.RIGHT:
                animation = createTranslateAnimation(0, 1, 0, 0);
                break;
        }

        animation.setDuration(duration);
        // DecelerateInterpolator makes the move start fast and slow down toward the end.
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only after the slide has finished, so it keeps its layout
                // space while moving. GONE is set before the caller's onAnimationEnd runs.
                view.setVisibility(View.GONE);
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat(animation);
            }
        });
        view.startAnimation(animation);
    }

    public static void slideInDefault(final View view, int gravity, final Animation.AnimationListener listener) {
        slideIn(view, gravity, 300, listener);
    }

    /**
     * Mirror of slideOut: the view starts one own size away on the gravity side, moves back into
     * place and becomes VISIBLE only at the end. The listener must be non-null.
     */
    public static void slideIn(final View view, int gravity, int duration, final Animation.AnimationListener listener) {
        // INVISIBLE rather than GONE keeps the view's layout size, which the RELATIVE_TO_SELF
        // offsets are measured from.
        view.setVisibility(View.INVISIBLE);

        Animation animation = null;
        switch(gravity) {
            case Gravity.TOP:
                animation = createTranslateAnimation(0, 0, -1.0f, 0);
                break;
            case Gravity.LEFT:
                animation = createTranslateAnimation(-1, 0, 0, 0);
                break;
            case Gravity.BOTTOM:
                animation = createTranslateAnimation(0, 0, 1, 0);
                break;
            case Gravity.RIGHT:
                animation = createTranslateAnimation(1, 0, 0, 0);
                break;
        }

        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat(animation);
            }
        });
        view.startAnimation(animation);
    }

    /**
     * ofInt steps from start to end, and each value is written into the layout params. For
     * example, start 200 and end 0 shrink the height from 200 down to 0 pixels. The animator is
     * returned unstarted, so callers add listeners before calling start.
     */
    public static ValueAnimator createSizeAnimator(final View view, int start, int end, final int orientation){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                Log.d("var", "value = " + value);
                // The view must already have layout params. Setting them again through
                // setLayoutParams requests a new layout, and that layout is what shows the size
                // change.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Any orientation other than VERTICAL drives the width.
                if (orientation == LinearLayout.VERTICAL){
                    lp.height = value;
                }else{
                    lp.width = value;
                }
                view.setLayoutParams(lp);
            }
        });
        return valueAnimator;
    }

    /**
     * Despite its name, this animates the width when orientation is not VERTICAL. It starts from
     * the view's current size, so a height of 120 with target 300 grows through 120..300, and it
     * never changes visibility.
     */
    public static void animateHeight(final View view, int targetHeight, int orientation, final ValueAnimator.AnimatorListener listener){
        // The start is the current size of the animated dimension.
        int deltaHeight = orientation == LinearLayout.VERTICAL ? view.getHeight() : view.getWidth();
        ValueAnimator valueAnimator = createSizeAnimator(view, deltaHeight, targetHeight, orientation);
        valueAnimator.addListener(listener);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Shrinks the view's height or width from its current value to 0 and then sets GONE. The
     * layout params are left at 0, so the view needs showAndExpand or an explicit size to come
     * back.
     */
    public static void collapseAndHide(final View view, int orientation, final ValueAnimator.AnimatorListener listener){
        int height = orientation == LinearLayout.VERTICAL ? view.getHeight() : view.getWidth();
        ValueAnimator valueAnimator = createSizeAnimator(view, height, 0, orientation);
        // The caller's listener is added before the internal one that sets GONE.
        valueAnimator.addListener(listener);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    /**
     * view.post runs the Runnable later through the view's message queue, so the size is read
     * after any layout already pending. That size becomes the target of showAndExpand, which grows
     * the view from 0 back to it.
     */
    public static void expandOnPost(final View view, int orientation, final ValueAnimator.AnimatorListener listener){
        view.post(new Runnable() {
            @Override
            public void run() {
                if (orientation == LinearLayout.VERTICAL){
                    showAndExpand(view, view.getHeight(), orientation, listener);
                }else{
                    showAndExpand(view, view.getWidth(), orientation, listener);
                }
            }
        });
    }

    /**
     * Makes the view VISIBLE before the first frame and grows it from 0 to targetHeight. When it
     * finishes, the layout params hold the fixed pixel value targetHeight in place of any
     * WRAP_CONTENT or MATCH_PARENT value they had before.
     */
    public static void showAndExpand(final View view, int targetHeight, int orientation, final ValueAnimator.AnimatorListener listener){
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createSizeAnimator(view, 0, targetHeight, orientation);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.addListener(listener);
        valueAnimator.start();
    }

    /**
     * Like showAndExpand but with an explicit start size, and visibility is set only once, before
     * the animation starts.
     */
    public static void showAndAnimateSize(final View view, int start, int end, int orientation, final ValueAnimator.AnimatorListener listener){
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createSizeAnimator(view, start, end, orientation);
        valueAnimator.addListener(listener);
        valueAnimator.start();
    }
}
