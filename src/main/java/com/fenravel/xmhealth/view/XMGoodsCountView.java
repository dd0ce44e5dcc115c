/*
 * A quantity stepper: minus and plus images around a number, with the count kept in currentCount.
 * Taps run through onViewClicked, which keeps the count between 1 and maxCount, reports it to an
 * optional ValueCallback2 and, unless countChange is off, redraws the number. setCurrentCount
 * writes the count and the label directly, without those limits.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ble.callback.ValueCallback2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

public class XMGoodsCountView extends FrameLayout {

    public Context context;
    @BindView(R.id.reduce)
    public ImageView mReduce;
    @BindView(R.id.count)
    public TextView mCount;
    @BindView(R.id.add)
    public ImageView mAdd;
    /**
     * Set to 1 by the constructor, and taps keep it at 1 or more.
     */
    public int currentCount;
    /**
     * Zero until setMaxCount is called, so until then the plus button never raises the count.
     */
    public int maxCount;
    /**
     * When false, taps still change currentCount and fire the listener, but the shown number stays
     * until setCurrentCount writes it.
     */
    public boolean countChange = true;

    public void setCountChange(boolean countChange) {
        this.countChange = countChange;
    }

    public ValueCallback2 onCountChangedListener;

    public void setOnCountChangedListener(ValueCallback2 onCountChangedListener) {
        this.onCountChangedListener = onCountChangedListener;
    }

    public XMGoodsCountView(@NonNull Context context) {
        this(context, null);
    }

    public XMGoodsCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMGoodsCountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Binding runs after inflation so the bound ids exist among the children.
        ButterKnife.bind(this);
        currentCount = 1;
        mCount.setText("" + currentCount);
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_goods_count, this);
    }


    public int getCurrentCount() {
        return currentCount;
    }


    @OnClick({R.id.add, R.id.reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // At the cap nothing changes and no callback fires. For example, with max 3 a
                // count of 3 stays 3.
                if (currentCount<maxCount){
                    currentCount++;
                    if (onCountChangedListener != null) {
                        // Increments are reported through onProgress, decrements through
                        // onComplete.
                        onCountChangedListener.onProgress(currentCount);
                    }
                }
                break;
            case R.id.reduce:
                // Decrements first, then clamps. At 1 the count drops to 0 and is raised back to
                // 1, and onComplete still fires with 1.
                currentCount--;
                if (currentCount < 1) {
                    currentCount = 1;
                }

                if (onCountChangedListener != null) {
                    onCountChangedListener.onComplete(currentCount);
                }
                break;
        }
        if (countChange) {
            mCount.setText("" + currentCount);
        }
    }

    /**
     * No bound checks here, so a value below 1 or above maxCount is shown and kept as is. Plus
     * stays inactive while the count is at or above maxCount.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        mCount.setText("" + currentCount);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
