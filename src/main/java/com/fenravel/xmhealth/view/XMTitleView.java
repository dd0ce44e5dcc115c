/*
 * Title bar that inflates a back image and a title text into itself and sets them from XML
 * attributes. The constructor inflates the views before applying the attributes, because the
 * setters write straight to backView and titleView.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenravel.xmhealth.R;

public class XMTitleView extends androidx.constraintlayout.widget.ConstraintLayout {


    public ImageView backView;
    public TextView titleView;
    public String title;
    public int textColor;
    public XMTitleView(Context context) {
        this(context, null);
    }

    public XMTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
        this.applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Without attributes, as when built in code, the back image, title and colour stay as the
        // inflated layout defines them.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.XMTitleView);

        // Attribute 0 falls back to the back icon. setLeftView hides the image for ids of -1 or
        // lower and otherwise shows it.
        int resId = typedArray.getResourceId(0, R.drawable.ic_nav_back);
        this.setLeftView(resId);

        title = typedArray.getString(3);
        this.setTitleView(title);

        // Falls back to the color_black resource when attribute 1 is unset.
        textColor = typedArray.getColor(1, this.getDefaultColor());
        this.setTextColor(textColor);
        typedArray.recycle();
    }

    private void initViews() {
        LayoutInflater.from(this.getContext())
                .inflate(R.layout.layout_title_view, this, true);
        backView = (ImageView)this.findViewById(R.id.iv_back);
        titleView = (TextView)this.findViewById(R.id.tv_title);
    }

    private int getDefaultColor() {
        return this.getResources().getColor(R.color.color_black);
    }


    private void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    private void setTextStyle(String textStyle) {
        // Empty or "normal" resets the typeface to normal, "bold" sets it to bold, and any other
        // value leaves it unchanged.
        if (!TextUtils.isEmpty(textStyle) && !"normal".equals(textStyle)) {
            if ("bold".equals(textStyle)) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    public void setImgAlpha(float alpha) {
         backView.setAlpha(alpha);
    }

    public void setLeftView(int resId) {
        if (resId <= -1) {
            this.backView.setVisibility(GONE);
        } else {
            this.backView.setVisibility(VISIBLE);
            this.backView.setImageResource(resId);
        }
    }

    public void setTitleView(String title) {
        this.titleView.setText(title);
    }
}
