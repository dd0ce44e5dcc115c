/*
 * Shows a read-only text box with a label and an arrow as one tappable choice row. The inflated
 * EditText displays a value set from code, and a click listener given to the view is passed on to
 * both the row and the text box.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class XMEditTextChooseView extends FrameLayout {


    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.good_specifications)
    public EditText mGoodSpecifications;
    @BindView(R.id.rootView)
    public ConstraintLayout mRootView;

    public Context context;

    public XMEditTextChooseView(@NonNull Context context) {
        this(context, null);
    }

    public XMEditTextChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMEditTextChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_edittext_choose, this);
        ButterKnife.bind(this);

        // EditText禁止输入
        mGoodSpecifications.setKeyListener(null);
    }


    public void setGoodSpecifications(String goodSpecifications) {
        mGoodSpecifications.setText(goodSpecifications);
    }

    /**
     * Does not call super, so the FrameLayout itself keeps no listener. Both the root and the
     * EditText get it, so taps landing on the text box also reach the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mRootView.setOnClickListener(l);
        mGoodSpecifications.setOnClickListener(l);
    }
}
