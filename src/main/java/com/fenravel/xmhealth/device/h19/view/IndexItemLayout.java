package com.fenravel.xmhealth.device.h19.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

/**
 * A labelled row. Its static labels and icon come from XML attributes, and its values come from
 * setValues().
 */
public class IndexItemLayout extends FrameLayout {


    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.iv_hr)
    public IndexView ivHr;
    @BindView(R.id.hr_des)
    public TextView hrDes;
    @BindView(R.id.hr)
    public TextView hr;
    @BindView(R.id.normal)
    public TextView normal;
    @BindView(R.id.normal_hr)
    public TextView normalHr;
    @BindView(R.id.unit1)
    public TextView unit1;
    @BindView(R.id.unit2)
    public TextView unit2;

    public IndexItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public IndexItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(attrs);
    }

    /**
     * The views must be bound before the attributes are applied. When the view is built from code,
     * attrs is null, so the labels and image keep the layout's defaults.
     */
    private void setContentView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_item, this, true);
        ButterKnife.bind(this);
        if (attrs == null) {
            return;
        }
        TypedArray a_ = getContext().obtainStyledAttributes(attrs, R.styleable.IndexItemLayout);
        // These are raw indexes into R.styleable.IndexItemLayout. They must match that array's
        // generated order, so adding or renaming an attribute can shift them.
        String txt_1 = a_.getString(2);
        String txt_2 = a_.getString(3);
        String txt_3 = a_.getString(0);
        // Falls back to icon_h19_05 when the attribute is absent.
        int image = a_.getResourceId(1, R.drawable.icon_h19_05);
        index.setText(txt_1);
        hrDes.setText(txt_2);
        normal.setText(txt_3);
        ivHr.setImage(image);
        // Recycled only after the last read.
        a_.recycle();
    }

    /**
     * The same unit text is written to both unit labels.
     */
    public void setValues(String txt_1, String txt_2, String unit_) {
        hr.setText(txt_1);
        normalHr.setText(txt_2);
        unit1.setText(unit_);
        unit2.setText(unit_);
    }
}
