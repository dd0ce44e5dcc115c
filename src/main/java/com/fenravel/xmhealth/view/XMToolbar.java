/*
 * Builds a toolbar row from an inflated layout holding a left image, a main title, a right image
 * and a right text, and gives setters for each child's content, colour, size, visibility and click
 * listener. The XML constructors first inflate the children and then read the XMToolbar styleable
 * attributes. Each attribute value goes through the same public setters that callers can use
 * later. The setters that touch child views depend on initViews having filled the child fields in
 * a constructor.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class XMToolbar extends XMBaseToolbar {


    public TextView mainTitleTv;
    public ImageView leftImg;
    public ImageView rightImg;
    public TextView rightTv;

    /**
     * Reads no attributes, so the XML defaults such as the back icon and the title sizes are not
     * applied here.
     */
    public XMToolbar(Context context) {
        super(context);
        initViews();
    }

    public XMToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    public XMToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }

    /**
     * The getters use fixed index positions in R.styleable.XMToolbar, so these indices must follow
     * that array's attribute order. Each default applies when an attribute is absent; for example,
     * a missing index 7 gives -1, which hides the right image.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.XMToolbar);

        Drawable bgColor = array.getDrawable(0);
        setBgColor(bgColor);

        int leftImg = array.getResourceId(1, R.drawable.ic_nav_back);
        setLeftImg(leftImg);

        String mainTitle = array.getString(3);
        setMainTitle(mainTitle);

        int defaultMainTitleColor = getResources().getColor(R.color.color_black);
        int mainTitleColor = array.getColor(5, defaultMainTitleColor);
        setMainTitleColor(mainTitleColor);

        int mainTitleSize = array.getInteger(6, 16);
        setMainTitleSize(mainTitleSize);

        boolean mainTitleBold = array.getBoolean(4, false);
        setMainTitleBold(mainTitleBold);

        // setRightImg(-1) also hides rightTv, so setRightTitle must run after it for a right title
        // to stay visible.
        int rightImg = array.getResourceId(7, -1);
        setRightImg(rightImg);

        String rightTitle = array.getString(8);
        setRightTitle(rightTitle);

        int defaultRightColor = getResources().getColor(R.color.color_black);
        int rightTitleColor = array.getColor(9, defaultRightColor);
        setRightTitleColor(rightTitleColor);

        int rightTitleSize = array.getInteger(10, 14);
        setRightTitleSize(rightTitleSize);

        // Recycling hands the TypedArray back for reuse, so it must not be read after this line.
        array.recycle();

    }

    private void initViews() {
        // The children are attached to this toolbar. The lookups below must happen before any
        // setter dereferences these fields.
        LayoutInflater.from(getContext()).inflate(R.layout.view_normal_toolbar, this, true);
        leftImg = (ImageView) findViewById(R.id.leftImg);
        mainTitleTv = (TextView) findViewById(R.id.mainTitleTv);
        rightImg = (ImageView) findViewById(R.id.rightImg);
        rightTv = (TextView) findViewById(R.id.rightTv);

        setContentInsetsAbsolute(0, 0);
        setContentInsetsRelative(0, 0);
    }

    //-----------------外部相关api

    private void setMainTitleBold(boolean mainTitleBold) {
        // Fake bold thickens the strokes of the current typeface rather than switching to a bold
        // font.
        mainTitleTv.getPaint().setFakeBoldText(mainTitleBold);
    }

    public TextView getMainTitleTv() {
        return mainTitleTv;
    }

    public void setBgColor(Drawable bgColor) {
        setBackground(bgColor);
    }

    /**
     * A value of -1 hides the image with INVISIBLE, which keeps its space in the row. Any other
     * value is treated as a drawable id and shown.
     */
    public void setLeftImg(int resId) {
        if (resId == -1) {
            leftImg.setVisibility(INVISIBLE);
        } else {
            leftImg.setVisibility(VISIBLE);
            leftImg.setImageResource(resId);
        }
    }

    public void setMainTitle(String mainTitle) {
        mainTitleTv.setText(mainTitle);
        // A null or empty title removes the view with GONE.
        mainTitleTv.setVisibility(TextUtils.isEmpty(mainTitle) ? GONE : VISIBLE);
    }

    public void setMainTitleColor(int mainTitleColor) {
        mainTitleTv.setTextColor(mainTitleColor);
    }

    public void setMainTitleSize(int mainTitleSize) {
        // Sizes are in dp, not sp, so they do not scale with the user's font size setting; a value
        // of 16 means 16dp.
        mainTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTitleSize);
    }

    /**
     * Listeners go to the child views, not to the toolbar itself.
     */
    public void setOnClickLeftImg(OnClickListener l) {
        leftImg.setOnClickListener(l);
    }

    public void setOnClickRightImg(OnClickListener l) {
        rightImg.setOnClickListener(l);
    }

    public void setOnClickRightTv(OnClickListener l) {
        rightTv.setOnClickListener(l);
    }

    public void setMainTitleClick(OnClickListener l) {
        mainTitleTv.setOnClickListener(l);
    }

    /** Shows the drawable right of the main title, e.g. an explanation mark. */
    public void setMainTitleRightImg(Drawable drawable) {
        mainTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightImg(int rightImg) {
        if (rightImg == -1) {
            this.rightImg.setVisibility(GONE);
            // The image's word (the right title) goes with it; a title set afterwards shows again.
            rightTv.setVisibility(INVISIBLE);
        } else {
            this.rightImg.setVisibility(VISIBLE);
            this.rightImg.setImageResource(rightImg);
        }
    }

    public void setRightTitle(String rightTitle) {
        rightTv.setText(rightTitle);
        // A null or empty title leaves rightTv INVISIBLE, which keeps its space in the row.
        rightTv.setVisibility(TextUtils.isEmpty(rightTitle) ? View.INVISIBLE : View.VISIBLE);
    }

    public void setRightTitleColor(int rightTitleColor) {
        rightTv.setTextColor(rightTitleColor);
    }

    public void setRightTitleSize(int rightTitleSize) {
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rightTitleSize);
    }


}
