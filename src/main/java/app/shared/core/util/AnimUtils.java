package app.shared.core.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import app.util.AnimUtil;

/**
 * Height animations of a view that unfolds or folds: each takes durationScale times 300 ms, the
 * time of the arrow that turns beside it.
 */
public class AnimUtils {
    private static final long DURATION = 300L;

    public static void expand(View view, int fromHeight, int toHeight, int durationScale, AnimatorListenerAdapter listener) {
        animateHeight(view, fromHeight, toHeight, durationScale, listener);
    }

    public static void collapse(View view, int toHeight, int durationScale, AnimatorListenerAdapter listener) {
        animateHeight(view, view.getHeight(), toHeight, durationScale, listener);
    }

    private static void animateHeight(View view, int from, int to, int durationScale, AnimatorListenerAdapter listener) {
        ValueAnimator animator = AnimUtil.createSizeAnimator(view, from, to, LinearLayout.VERTICAL);
        animator.setDuration(DURATION * durationScale);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
