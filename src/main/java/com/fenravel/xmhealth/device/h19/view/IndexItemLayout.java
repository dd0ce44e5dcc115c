/*
 * Shows one index row: a title, description and normal range read from XML attributes, an
 * IndexView icon, and a measured value with its unit. The constructor inflates and binds the
 * layout, then fills the fixed texts and the icon from styled attributes. setValues fills the
 * changing numbers at run time.
 */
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

    /**
     * Both shorter constructors end here, so each instance inflates its layout once.
     */
    public IndexItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(attrs);
    }

    private void setContentView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_item, this, true);
        ButterKnife.bind(this);
        // Instances created in code pass null attrs and skip the attribute reading, so the title,
        // description, range and icon are not set from attributes.
        if (attrs == null) {
            return;
        }
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.IndexItemLayout);
        String title = attributes.getString(R.styleable.IndexItemLayout_index_title);
        String description = attributes.getString(R.styleable.IndexItemLayout_index_title_des);
        String normalRange = attributes.getString(R.styleable.IndexItemLayout_index_normal);
        // Falls back to icon_h19_05 when index_src is not set in XML.
        int image = attributes.getResourceId(R.styleable.IndexItemLayout_index_src, R.drawable.icon_h19_05);
        index.setText(title);
        hrDes.setText(description);
        normal.setText(normalRange);
        ivHr.setImage(image);
        // Recycled only after every value is read, because the TypedArray may not be used after
        // recycle.
        attributes.recycle();
    }

    /**
     * The single unit string goes into both unit1 and unit2, so value and secondValue share one
     * unit.
     */
    public void setValues(String value, String secondValue, String unit) {
        hr.setText(value);
        normalHr.setText(secondValue);
        unit1.setText(unit);
        unit2.setText(unit);
    }
}
