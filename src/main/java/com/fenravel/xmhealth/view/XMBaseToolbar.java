/*
 * A Toolbar whose applyStatusBarPadding pushes its content below the status bar by adding that
 * bar's height to the top padding.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.util.statusbar.StatusBarUtils;

public class XMBaseToolbar extends Toolbar {

    public XMBaseToolbar(Context context) {
        super(context);
    }

    public XMBaseToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XMBaseToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyStatusBarPadding() {
        int statusHeight = 0;
        // Below KitKat the height stays 0, so the padding does not change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
        }
        // The height is added to the current top padding, so each further call adds it again.
        setPadding(getPaddingLeft(), getPaddingTop() + statusHeight, getPaddingRight(),
                getPaddingBottom());
    }
}
