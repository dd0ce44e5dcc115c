/*
 * Turns vertical finger drags on a LinearLayout into nested pre-scroll events, so a
 * nested-scrolling parent such as a CoordinatorLayout behavior can consume them. Each
 * NestedScrollingChild method delegates to one lazily created NestedScrollingChildHelper.
 * onTouchEvent starts a vertical nested scroll on down, sends each move's delta as a pre-scroll,
 * and stops the nested scroll on up or cancel. The layout never scrolls its own content and sends
 * no flings from touch.
 */
package com.fenravel.xmhealth.device.h19.source;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * 自定义嵌套滑动LinearLayout
 */
public class NestedLinearLayout extends LinearLayout implements NestedScrollingChild {


    /**
     * Y in view coordinates from the latest down or move, used to compute each move's delta.
     */
    public int lastTouchY;
    /**
     * Reused output arrays passed to dispatchNestedPreScroll; their results are not read
     * afterwards.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public NestedScrollingChildHelper scrollingChildHelper;


    public NestedLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Created on first use, so every delegate, including the setNestedScrollingEnabled call in the
     * constructor, shares the same helper.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return scrollingChildHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be enabled, or startNestedScroll finds no parent and the drags are never
        // dispatched.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) event.getY();
                // Positive when the finger moves up. Example: last 500, current 480 gives 20.
                int deltaY = lastTouchY - currentY;
                lastTouchY = currentY;
                // Only the pre-scroll is sent; whatever the parent leaves unconsumed is dropped,
                // since dispatchNestedScroll is never called.
                dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            default:
                break;
        }

        // Always returns true so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
