/*
 * Sizes and places a scrolling child against a header view that subclasses pick from the child's
 * CoordinatorLayout dependencies. onMeasureChild gives the child the available height minus the
 * header's measured height plus getHeaderHeight. layoutChild puts the child under the header's
 * bottom, then shifts it up by getOverlapOffset, which scales scrollRange by getOverlapRatio.
 * childBounds and resultBounds are reused scratch rectangles, and childOffset keeps the child's
 * gap below the header from the latest layout. With no header, measuring is left to
 * CoordinatorLayout and layout falls back to ViewOffsetBehavior.layoutChild.
 */
package com.fenravel.xmhealth.device.h19.source;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Lays out a scrolling child below the header view returned by {@link #findHeaderView(List)}.
 */
public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {
    public final Rect childBounds = new Rect();

    public final Rect resultBounds = new Rect();

    public int scrollRange;

    public int childOffset = 0;

    @Override
    public boolean onMeasureChild(
            final CoordinatorLayout parent,
            final View child,
            final int parentWidthMeasureSpec,
            final int widthUsed,
            final int parentHeightMeasureSpec,
            final int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT or WRAP_CONTENT heights are re-measured here; a fixed height returns
        // false so CoordinatorLayout measures the child itself.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Nullable final View header = findHeaderView(parent.getDependencies(child));
            if (header != null) {
                // When the header fits system windows but the child does not, the child is made to
                // fit too and a new layout is requested, skipping this measure pass.
                if (ViewCompat.getFitsSystemWindows(header) && !ViewCompat.getFitsSystemWindows(child)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                    if (ViewCompat.getFitsSystemWindows(child)) { // If the child now fits system windows, request layout again
                        child.requestLayout();
                        return true;
                    }
                }
                // A spec size of 0, as with an UNSPECIFIED spec, falls back to the parent's
                // current height.
                int availableHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight == 0) {
                    availableHeight = parent.getHeight();
                }
                // Example: available 1000, header measured 300, and the default getHeaderHeight
                // returns 300, so 1000 - 300 + 300 = 1000 and the child gets the full height;
                // overriding getHeaderHeight to return less makes the child shorter.
                final int height =
                        availableHeight - header.getMeasuredHeight() + getHeaderHeight(header);

                // MATCH_PARENT gets exactly this height, while WRAP_CONTENT may use up to it.
                final int heightMode =
                        (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT)
                                ? MeasureSpec.EXACTLY
                                : MeasureSpec.AT_MOST;
                final int heightSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
                parent.onMeasureChild(
                        child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed);

                return true;
            }
        }
        return false;
    }

    @Override
    public void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        final View header = findHeaderView(parent.getDependencies(child));
        if (header != null) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect availableBounds = childBounds;
            // The bottom edge adds header.getBottom(), so the area runs past the parent's bottom
            // by as much as the header pushes the child down, leaving room for a child taller than
            // the space below the header.
            availableBounds.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + header.getBottom()
                            - parent.getPaddingBottom()
                            - lp.bottomMargin);

            try {
                Class parentClass = parent.getClass();
                // getLastWindowInsets is looked up with getDeclaredMethod on the parent's runtime
                // class; any failure is printed below and only the horizontal inset step is
                // skipped.
                Method method = parentClass.getDeclaredMethod("getLastWindowInsets");
                method.setAccessible(true);
                WindowInsetsCompat lastInsets = (WindowInsetsCompat) method.invoke(parent);
                if (lastInsets != null
                        && ViewCompat.getFitsSystemWindows(parent)
                        && !ViewCompat.getFitsSystemWindows(child)) {

                    // If the parent handles insets but this child doesn't,
                    // inset the rect by the horizontal insets
                    availableBounds.left += lastInsets.getSystemWindowInsetLeft();
                    availableBounds.right -= lastInsets.getSystemWindowInsetRight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // And finally, position the view
            final Rect out = resultBounds;
            GravityCompat.apply(
                    resolveGravity(lp.gravity),
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight(),
                    availableBounds,
                    out,
                    layoutDirection);

            // The child is moved up by this amount, overlapping the header.
            final int overlap = getOverlapOffset(header);

            child.layout(
                    out.left, out.top - overlap,
                    out.right, out.bottom - overlap);

            // Measured before the overlap shift. Example: TOP gravity with topMargin 8 gives 8.
            childOffset = out.top - header.getBottom();
        } else {
            // If we don't have a dependency, let super handle it
            super.layoutChild(parent, child, layoutDirection);
            // No header means no gap to report.
            childOffset = 0;
        }
    }

    /**
     * The default ratio of 1 makes the overlap equal the whole scrollRange; subclasses override it
     * to vary the overlap with the header.
     */
    public float getOverlapRatio(View view) {
        return 1.0f;
    }

    public final int getOverlapOffset(View view) {
        // Example: scrollRange 200 and ratio 0.5 give 100; ratio 1.5 gives 300, clamped to 200; a
        // negative ratio clamps to 0.
        return scrollRange == 0 ? 0 : MathUtils.clamp((int) (getOverlapRatio(view) * scrollRange), 0, scrollRange);
    }

    public final int getScrollRange() {
        return scrollRange;
    }

    public final void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
    }

    /**
     * Defaults to the measured height, which cancels out the subtraction in onMeasureChild.
     */
    public int getHeaderHeight(View view) {
        return view.getMeasuredHeight();
    }


    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning null makes both measure and layout fall back to the default handling.
     */
    public abstract View findHeaderView(List<View> dependencies);

    public final int getChildOffset() {
        return childOffset;
    }

    public static int resolveGravity(int gravity) {
        // NO_GRAVITY is treated as START | TOP, so an unset gravity still pins the child to the
        // top-start corner of the available area.
        return gravity == Gravity.NO_GRAVITY ? GravityCompat.START | Gravity.TOP : gravity;
    }


}
