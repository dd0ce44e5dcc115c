/*
 * The padding is added once, in the constructor, so the content starts below the status bar.
 */
package com.fenravel.xmhealth.util.statusbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout drawn under a transparent status bar: its content starts below the bar.
 */
public class StatusBarConstraintLayout extends ConstraintLayout {

    public StatusBarConstraintLayout(Context context) {
        this(context, null);
    }

    public StatusBarConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looks up the system's status bar height resource by name; when it is not found the id is
        // 0 and no padding is added.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // The bar height is added on top of any padding from XML; a later setPadding call replaces
        // the sum.
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
