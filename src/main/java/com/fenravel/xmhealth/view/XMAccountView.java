/*
 * Inflates a row holding an icon, a title, an optional description and a button, and fills them
 * from XML attributes or from its public setters. The child views reach the @BindView fields
 * through ButterKnife.bind, which must run before any setter because every setter uses those
 * fields.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class XMAccountView extends FrameLayout {

    public Context context;

    @BindView(R.id.iv_icon)
    public XMCircleImageView mIcon;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.tv_des)
    public TextView mDes;

    @BindView(R.id.btn_confirm)
    public Button mConfirm;

    public String mainTitleText;
    public String subTitleText;
    public String buttonText;
    public Drawable buttonBackground;
    public Drawable buttonDrawableStart;
    public int buttonColor;
    public int imageResId;

    public XMAccountView(@NonNull Context context) {
        this(context, null);
    }

    public XMAccountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMAccountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the binding can find them by id.
        LayoutInflater.from(context).inflate(R.layout.layout_account_safe, this, true);
        ButterKnife.bind(this);
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.XMAccountView, defStyleAttr, 0);

        // Attributes are read by raw index, so each number must match that attribute's position in
        // R.styleable.XMAccountView.
        imageResId = tp.getResourceId(4, 0);
        mainTitleText = tp.getString(5);
        subTitleText = tp.getString(6);

        buttonText = tp.getString(2);
        buttonBackground = tp.getDrawable(0);
        // The button text colour falls back to color_666666 when the attribute is absent.
        buttonColor = tp.getColor(3, getResources().getColor(R.color.color_666666));
        buttonDrawableStart = tp.getDrawable(1);
        tp.recycle();

        setImage(imageResId);
        setMainTitle(mainTitleText);
        setSubTitle(subTitleText);
        setBtnText(buttonText);
        setBtnBackground(buttonBackground);
        setBtnColor(buttonColor);
        setBtnDrawableStart(buttonDrawableStart);
    }

    /**
     * A null drawable is ignored, so the button keeps the background from the layout.
     */
    public void setBtnBackground(Drawable drawable) {
        if (drawable != null) {
            mConfirm.setBackground(drawable);
        }
    }

    public void setBtnColor(int color) {
        mConfirm.setTextColor(color);
    }

    public void setBtnDrawableStart(Drawable drawable) {
        if (drawable != null) {
            mConfirm.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setBtnText(String text) {
        mConfirm.setText(text);
    }

    public void setImage(int resid) {
        mIcon.setImageResource(resid);
    }

    public void setMainTitle(String text) {
        mTitle.setText(text);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setOnRightClickListener(View.OnClickListener l) {
        if (l != null) {
            mConfirm.setOnClickListener(l);
        }
    }

    public void setSubTitle(String text) {
        // An empty or null description hides its view with GONE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(text)) {
            mDes.setVisibility(View.GONE);
        } else {
            mDes.setVisibility(View.VISIBLE);
        }
        mDes.setText(text);
    }
}
