/*
 * Compound view that inflates its layout into itself, binds an icon and two text fields, then
 * fills them from XML attributes. All constructors end in the three-argument one. That constructor
 * must inflate and bind before it reads attributes. The public setters can change each part later.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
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

public class XMWeatherIndex extends FrameLayout {

    @BindView(R.id.icon)
    public ImageView mIcon;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.content)
    public TextView mContent;


    public XMWeatherIndex(@NonNull Context context) {
        this(context, null);
    }

    public XMWeatherIndex(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMWeatherIndex(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding must come before readAttributes, because the setters it calls
        // write into the bound views and would hit null fields otherwise.
        setContentView(context);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by position in the R.styleable.XMWeatherIndex array: 1 for the icon,
            // 2 for the title, 0 for the content; an icon that is not set comes back as -1.
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.XMWeatherIndex);
            //设置icon
            int imgSrc = t.getResourceId(1, -1);
            setIcon(imgSrc);
            //设置标题
            String title = t.getString(2);
            setTitle(title);
            //设置内容
            String content = t.getString(0);
            setContent(content);

            t.recycle();
        }
    }

    private void setContentView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_weather_index, this);
        ButterKnife.bind(this);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }


    public void setIcon(int resId) {
        // -1 is the no-icon marker; INVISIBLE hides the image but keeps its space in the layout,
        // so the title and content do not shift.
        if (resId == -1) {
            mIcon.setVisibility(INVISIBLE);
        } else {
            mIcon.setVisibility(VISIBLE);
            mIcon.setImageResource(resId);
        }
    }


    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
