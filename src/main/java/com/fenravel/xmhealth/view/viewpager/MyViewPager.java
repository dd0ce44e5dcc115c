/*
 * A ViewPager whose height follows the current page and whose swiping can be turned off. Callers
 * store page heights with setPageHeight. resetHeight then selects a page and writes its height
 * into the layout params, and onMeasure forces that exact height. Touch handling returns only the
 * canScroll flag, false by default.
 */
package com.fenravel.xmhealth.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class MyViewPager extends ViewPager {
    /**
     * Page position to height in pixels; storing a position again replaces its height.
     */
    public Map pageHeights = new HashMap<Integer,Integer>();
    public int currentPosition;
    public boolean canScroll=false;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageHeight(int position, int measuredHeight) {
        pageHeights.put(position,measuredHeight);
    }

    /**
     * currentPosition changes even when no height is stored, and onMeasure then measures at height
     * 0. With heights {0:400, 1:600}, resetHeight(1) sets the params height to 600.
     */
    public void resetHeight(int current) {
        currentPosition = current;
        MarginLayoutParams  layoutParams = (MarginLayoutParams) getLayoutParams();
        if(pageHeights.size()>0&&pageHeights.containsKey(currentPosition)) {
            if(layoutParams==null){
                Log.e("resetHeight: ", "22222222222");
                layoutParams=new MarginLayoutParams (ViewGroup.LayoutParams.MATCH_PARENT,   (int) pageHeights.get(current));
            }else{
                Log.e("resetHeight: ", "3333333333===" +pageHeights.get(current));
                layoutParams.height = (int) pageHeights.get(current);
            }
            setLayoutParams(layoutParams);
        }
    }



    /**
     * Neither touch method calls through to ViewPager's own handling; each returns only canScroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 禁止viewPager滑动事件
        return  canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 禁止viewPager触摸事件
        return canScroll ;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: the stored height, or 0 if there is none, is forced
        // as EXACTLY.
        int height = 0;
        if(pageHeights.size()>0&&pageHeights.containsKey(currentPosition)) {
            height = (int) pageHeights.get(currentPosition);
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }


    public void setCanScroll( boolean canScroll){
        this.canScroll=canScroll;
    }

    /**
     * Every page change made through this method jumps straight to the page without smooth
     * scrolling.
     */
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
