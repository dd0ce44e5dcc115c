// Stand-in for loading-button-android's CircularProgressButton: a button that shrinks to a spinning
// circle while work runs and grows back to its text when reverted.
package br.com.simplepass.loadingbutton.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private CharSequence mText;
    private int mInitialWidth;
    private int mLayoutWidth;
    private boolean mLoading;
    private float mSweepStart;
    private ValueAnimator mAnimator;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    /**
     * The library's own XML attributes, such as spinning_bar_color and spinning_bar_width, are not
     * read here: the arc takes the current text colour and a fixed 4dp stroke.
     */
    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        if (mLoading) return;
        mLoading = true;
        mText = getText();
        mInitialWidth = getWidth();
        mLayoutWidth = getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : getLayoutParams().width;
        setText("");
        setEnabled(false);
        mArcPaint.setColor(getCurrentTextColor());
        animateWidth(mInitialWidth, getHeight());
    }

    public void revertAnimation() {
        if (!mLoading) return;
        mLoading = false;
        setText(mText);
        setEnabled(true);
        animateWidth(getWidth(), mInitialWidth);
        // Once grown back, the button keeps its original layout width (e.g. match_parent) again.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null && !mLoading) {
                    lp.width = mLayoutWidth;
                    setLayoutParams(lp);
                }
            }
        });
    }

    private void animateWidth(int from, int to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(from, to).setDuration(300);
        mAnimator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) return;
            lp.width = (int) a.getAnimatedValue();
            setLayoutParams(lp);
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mLoading) return;
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mArcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(mArcRect, mSweepStart, 270, false, mArcPaint);
        mSweepStart = (mSweepStart + 8) % 360;
        postInvalidateOnAnimation();
    }
}
