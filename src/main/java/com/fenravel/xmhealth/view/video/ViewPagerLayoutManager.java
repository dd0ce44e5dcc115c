/*
 * Turns a vertical RecyclerView into a one-item-at-a-time pager and reports page events to an
 * OnViewPagerListener. A PagerSnapHelper, attached when the manager joins its RecyclerView,
 * settles each fling on one child. Once scrolling goes idle, the snapped child is reported as
 * selected. The last scroll delta, recorded in scrollVerticallyBy, tells each detached child's
 * release callback which way the list was moving.
 */
package com.fenravel.xmhealth.view.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.health.common.widget.pager.OnViewPagerListener;

/**
 * A vertical list that snaps one full-screen item at a time, like a pager, and reports its pages
 * to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public OnViewPagerListener listener;
    /**
     * Set on the first populated layout that has a listener; nothing clears it, so onInitComplete
     * fires at most once per manager.
     */
    public boolean initialized;
    /** Direction of the last scroll: positive moves on to the next items. */
    public int drift;

    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View child) {
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View child) {
            if (listener != null) {
                // A drift of zero or more counts as moving forward.
                listener.onPageRelease(drift >= 0, getPosition(child));
            }
        }
    };

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Paired with the removal on detach, so attaching again does not register the callback
        // twice.
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // If the listener is still null at the first populated layout, the flag stays false and a
        // later layout reports instead.
        if (!initialized && getChildCount() > 0 && listener != null) {
            initialized = true;
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // The child the snap helper settled on; null when no child is laid out, and then
            // nothing is reported.
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                int position = getPosition(page);
                // The second argument flags the end of the list: with 10 items, only position 9
                // gives true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before super runs, so children detached by this very scroll already see its
        // direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
