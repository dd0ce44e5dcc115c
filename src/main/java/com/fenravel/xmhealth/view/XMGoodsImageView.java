/*
 * An image view that can reshape itself to a fixed aspect ratio: setSize takes a reference width
 * and height, waits for measurement through a posted Runnable, derives the height from the
 * measured width, and hands both to resize, which replaces the layout params. The mVWidth and
 * mVHeight fields hold the last size applied.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScreenUtils;

public class XMGoodsImageView extends AppCompatImageView {

    private static final String TAG = "XMGoodsImageView";
    float mVWidth;
    float mVHeight;

    public XMGoodsImageView(@NonNull Context context) {
        this(context,null);
    }

    public XMGoodsImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XMGoodsImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Non-positive inputs return early, so the ratio never divides by zero. Posting defers the
     * work until after a layout pass; e.g. a 750 by 300 reference with a measured width of 1080
     * gives a height of 1080 * 300 / 750 = 432.
     */
    private void setSize(final float mVWidth, final float mVHeight) {
        if (mVWidth <= 0 || mVHeight <= 0) {
            return;
        }
        // keep the given aspect ratio once the view has been measured
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                XMGoodsImageView.this.mVWidth = getMeasuredWidth();
                // A width of 0 means the view has not been measured yet, so the size is left as it
                // was.
                if (XMGoodsImageView.this.mVWidth > 0) {
                    XMGoodsImageView.this.mVHeight = XMGoodsImageView.this.mVWidth * mVHeight / mVWidth;
                    resize(XMGoodsImageView.this.mVWidth, XMGoodsImageView.this.mVHeight, false);
                }
                Log.d(TAG, "banner setSize--> post run result--> mVWidth:" + XMGoodsImageView.this.mVWidth + ",mVHeight:" + XMGoodsImageView.this.mVHeight);
            }
        };
        post(runnable);
    }

    /**
     * With unit true the values are treated as dp and converted; otherwise they are pixels. The
     * new RelativeLayout params replace any margins or rules set earlier, and the floats are
     * truncated to int.
     */
    private void resize(float width, float height, boolean unit) {
        mVWidth  = width;
        mVHeight = height;
        if (unit) {
            mVWidth  = ScreenUtils.dpToPx(getContext(), width);
            mVHeight = ScreenUtils.dpToPx(getContext(), height);
        }
        setLayoutParams(new RelativeLayout.LayoutParams((int) mVWidth, (int) mVHeight));
    }
}
