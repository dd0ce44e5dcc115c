/*
 * A settings-style row: it inflates layout_my_item into itself, binds the icon, the left label and
 * the right text with ButterKnife, then reads left_img_res, left_text and right_text from XML and
 * applies them through the public setters. Each setter hides its view when given no content and
 * shows it otherwise, so a row shows only the parts it was configured with. A switch in the layout
 * is revealed on demand by getSwitchView.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class XMMyItemView extends FrameLayout {

    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_right_text)
    TextView mRightText;
    @BindView(R.id.iv_icon)
    ImageView mIcon;

    private Context context;

    private int leftImageRes;
    private String leftText;
    private String rightText;


    public XMMyItemView(@NonNull Context context) {
        this(context,null);
    }

    public XMMyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XMMyItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs,defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_my_item,this,true);
        // Binding must follow inflation, since the bound views exist only once the layout is
        // attached to this frame.
        ButterKnife.bind(this);

        // defStyleAttr is passed so a theme style can supply defaults; missing attributes give 0
        // or null, which the setters treat as hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XMMyItemView,defStyleAttr,0);
        leftImageRes = typedArray.getResourceId(R.styleable.XMMyItemView_left_img_res,0);
        leftText = typedArray.getString(R.styleable.XMMyItemView_left_text);
        rightText = typedArray.getString(R.styleable.XMMyItemView_right_text);
        typedArray.recycle();

        setLeftImgRes(leftImageRes);
        setLeftContent(leftText);
        setRightContent(rightText);

    }

    public XMSwitchView getSwitchView() {
        // A row whose switch a screen uses shows it; the others keep it hidden.
        findViewById(R.id.switch_view).setVisibility(VISIBLE);
        return findViewById(R.id.switch_view);
    }

    /**
     * Returns whatever the right-hand text view holds, even while it is hidden.
     */
    public String getRightContent() {
        return mRightText.getText().toString();
    }

    /**
     * Null and empty strings both hide the label and leave its old text in place; the other two
     * setters follow the same rule, with 0 meaning no icon.
     */
    public void setLeftContent(String leftContent) {
        if (!TextUtils.isEmpty(leftContent)) {
            mName.setText(leftContent);
            mName.setVisibility(VISIBLE);
        } else
            mName.setVisibility(GONE);
    }

    public void setLeftImgRes(int leftImgRes) {
        if (leftImgRes != 0) {
            mIcon.setImageResource(leftImgRes);
            mIcon.setVisibility(VISIBLE);
        } else
            mIcon.setVisibility(GONE);
    }

    public void setRightContent(String rightContent) {
        if (!TextUtils.isEmpty(rightContent)) {
            mRightText.setText(rightContent);
            mRightText.setVisibility(VISIBLE);
        } else
            mRightText.setVisibility(GONE);
    }
}
