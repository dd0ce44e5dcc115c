/*
 * A ViewPager whose touch handling is switched by one flag: with scrollable false it neither
 * intercepts nor consumes touches.
 */
package com.fenravel.xmhealth.view.banner.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner's pager: swiping by hand can be switched off.
 */
public class XMBannerViewPager extends ViewPager {
    public boolean scrollable = true;

    public XMBannerViewPager(Context context) {
        super(context);
    }

    public XMBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the pages' own children while swiping is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false hands the touch back up the hierarchy; page changes set in code are not
        // gated by the flag.
        return scrollable && super.onTouchEvent(ev);
    }
}
