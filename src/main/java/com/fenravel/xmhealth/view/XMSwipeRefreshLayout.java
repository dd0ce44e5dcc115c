/*
 * SwipeRefreshLayout subclass with the one- and two-argument constructors, usable from code or
 * XML. Both constructors run init after the superclass constructor.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XMSwipeRefreshLayout extends SwipeRefreshLayout {
    public XMSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public XMSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {


    }


}
