/*
 * Empty-list placeholder made of an image and a caption. The constructor inflates
 * layout_list_empty and binds both, and each public method sets one or both and returns this so
 * calls can be chained, for example setDescribeText(...).setPlaceholderImage(...).
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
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

public class XMListENoDataView extends FrameLayout {
    public Context context;
    @BindView(R.id.place_holder)
    public ImageView placeHolder;
    @BindView(R.id.describe)
    public TextView describe;

    public XMListENoDataView(@NonNull Context context) {
        this(context, null);
    }

    public XMListENoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMListENoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_list_empty, this);
        ButterKnife.bind(this);
    }

    /**
     * Each preset sets the image and the caption together, so calling a preset after
     * setDescribeText or setPlaceholderImage overwrites them. To adjust a preset, call the single
     * setters after it.
     */
    public XMListENoDataView showNoData() {
        placeHolder.setImageResource(R.drawable.img_data_placeholder);
        describe.setText("暂无数据");
        return this;
    }

    public XMListENoDataView setDescribeText(String text) {
        describe.setText(text);
        return this;
    }

    /**
     * srcId is a drawable resource id, passed straight to setImageResource.
     */
    public XMListENoDataView setPlaceholderImage(int srcId) {
        placeHolder.setImageResource(srcId);
        return this;
    }

    public XMListENoDataView showNoFriends() {
        placeHolder.setImageResource(R.drawable.img_share_placeholder);
        describe.setText("你还没有亲友");
        return this;
    }
    public XMListENoDataView showNoAddress() {
        placeHolder.setImageResource(R.drawable.ic_address_placeholder);
        describe.setText("暂无收获地址");
        return this;
    }
}
