/*
 * A ViewPager that blocks swipe paging while nonSlidable is true, which is its starting value.
 * Calling setNonSlidable(false) restores normal dragging.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class XMViewPager extends ViewPager {
    public boolean nonSlidable = true;//是否禁止滑动
    public XMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager never handles a swipe, while
        // paging from code still works.
        if(nonSlidable) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(nonSlidable) return false;
        return super.onTouchEvent(ev);
    }

    public void setNonSlidable(boolean nonSlidable) {
        this.nonSlidable = nonSlidable;
    }
}
