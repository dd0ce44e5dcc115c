/*
 * Lets the parent lay out a view, then attaches a ViewOffsetHelper so top and left offsets can be
 * applied to it. Offsets set before the first layout are held as pending values and applied right
 * after that layout. Subclasses replace layoutChild to change how the view is placed before the
 * offsets are applied.
 */
package com.fenravel.xmhealth.device.h19.source;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.common.base.ui.device.behavior.ViewOffsetHelper;

/**
 * Behavior that automatically sets up a {@link ViewOffsetHelper} on a {@link View}.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper offsetHelper;

    public int pendingLeftOffset = 0;
    public int pendingTopOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 until the first layout has created the helper.
     */
    public int getTopOffset() {
        return offsetHelper != null ? offsetHelper.getTopOffset() : 0;
    }


    public int getLeftOffset() {
        return offsetHelper != null ? offsetHelper.getLeftOffset() : 0;
    }

    /**
     * Override in subclasses to change the behavior of this method.
     */
    public void layoutChild(final CoordinatorLayout parent, final V child, final int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Before the first layout the value is only stored and false is returned; onLayoutChild
     * applies it later.
     */
    public boolean setTopOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.setTopOffset(offset);
        } else {
            pendingTopOffset = offset;
        }

        return false;
    }

    public boolean setLeftOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.setLeftOffset(offset);
        } else {
            pendingLeftOffset = offset;
        }

        return false;
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final V child, final int layoutDirection) {
        // Let the parent lay it out by default
        layoutChild(parent, child, layoutDirection);

        // Created once per behavior, bound to the first child laid out with it.
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        // Runs after layoutChild, so the helper sees the position that was just laid out.
        offsetHelper.onViewLayout();

        // Each pending value is applied once and then cleared; a pending 0 is treated as nothing
        // to apply.
        if (pendingLeftOffset != 0) {
            offsetHelper.setLeftOffset(pendingLeftOffset);
            pendingLeftOffset = 0;
        }
        if (pendingTopOffset != 0) {
            offsetHelper.setTopOffset(pendingTopOffset);
            pendingTopOffset = 0;
        }
        return true;
    }
}
