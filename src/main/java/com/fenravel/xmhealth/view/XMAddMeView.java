/*
 * Custom LinearLayout whose constructors all chain to the three-argument one. That constructor
 * stores the context and inflates layout_add_me directly into this view with attachToRoot true, so
 * the layout's root and children become this view's content without any further setup.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class XMAddMeView extends LinearLayout {
    public Context context;

    public XMAddMeView(Context context) {
        this(context, null);
    }

    public XMAddMeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMAddMeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
    }


    private void inflateView() {
        LayoutInflater.from(context).inflate(R.layout.layout_add_me, this, true);
    }

}
