/*
 * A FrameLayout base whose subclasses override onReady, while postReady defers that call to the
 * view's message queue so it runs after the current pass instead of inline.
 */
package com.fenravel.xmhealth.ad.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XMBaseAdView extends FrameLayout {
    public XMBaseAdView(Context context) {
        super(context);
    }

    public XMBaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMBaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public XMBaseAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * If the view is not yet attached, View.post holds the runnable until attachment, so onReady
     * can run later than expected.
     */
    public void postReady() {
        post(new Runnable() {
            @Override
            public void run() {
                onReady();
            }
        });
    }

    /**
     * Empty here, and subclasses supply the behaviour.
     */
    public void onReady() {
    }
}
