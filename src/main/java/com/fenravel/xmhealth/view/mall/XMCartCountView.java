/*
 * Shows a quantity between reduce and add icons and reports taps to one ValueCallback2 listener.
 * The view never changes the number on a tap: add passes the current count to onProgress and
 * reduce passes it to onComplete, so the listener must call setCurrentCount to show a new value.
 * Inflation and ButterKnife binding in init must finish before mCount is touched.
 */
package com.fenravel.xmhealth.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

import app.ble.callback.ValueCallback2;

public class XMCartCountView extends FrameLayout {

    @BindView(R.id.reduce)
    public ImageView mReduce;
    @BindView(R.id.count)
    public TextView mCount;
    @BindView(R.id.add)
    public ImageView mAdd;
    public Context context;
    // 当前数字
    public int currentCount;
    public ValueCallback2 countChangedListener;


    public XMCartCountView(@NonNull Context context) {
        this(context, null);
    }

    public XMCartCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMCartCountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Starts every instance at 1; ButterKnife.bind fills mReduce, mCount and mAdd and hooks both
     * icons to onViewClicked.
     */
    public void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_cart_count, this);
        ButterKnife.bind(this);
        currentCount = 1;
        mCount.setText(currentCount + "");
    }

    public int getCurrentCount() {
        return currentCount;
    }

    @OnClick({R.id.add, R.id.reduce})
    public void onViewClicked(View view) {
        // Both branches pass the unchanged count; with no listener set, a tap does nothing.
        switch (view.getId()) {
            case R.id.add:
                if (countChangedListener != null) {
                    countChangedListener.onProgress(currentCount);
                }
                break;
            case R.id.reduce:
                if (countChangedListener != null) {
                    countChangedListener.onComplete(currentCount);
                }
                break;
        }
    }

    /**
     * Sets the field and the text together so getCurrentCount matches what is shown, e.g. 3
     * displays "3"; no range is enforced, so 0 or negatives show as given.
     */
    public void setCurrentCount(int count) {
        currentCount = count;
        mCount.setText(count + "");
    }

    public void setOnCountChangedListener(ValueCallback2 listener) {
        countChangedListener = listener;
    }
}
