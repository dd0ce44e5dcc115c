package com.fenravel.xmhealth.util.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn under a transparent status bar: once asked, it adds the bar's height to its
 * top padding, so its content starts below the bar.
 */
public class StatusBarLinearLayout extends LinearLayout {
    public boolean padded;

    public StatusBarLinearLayout(Context context) {
        this(context, null);
    }

    public StatusBarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds the status bar height to the top padding; later calls change nothing. */
    public void fitStatusBar() {
        if (padded) {
            return;
        }
        padded = true;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void applyStatusBar() {
        fitStatusBar();
    }

    public void applyPadding() {
        fitStatusBar();
    }

    /** Redraws after a new background was set. */
    public void refresh() {
        invalidate();
    }
}
