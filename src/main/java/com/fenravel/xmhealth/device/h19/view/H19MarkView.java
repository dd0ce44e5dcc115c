/*
 * Inflates layout_mark_view into this FrameLayout and binds its name, address and time texts and
 * its navigation and call rows with ButterKnife. showMarkInfo fills in the texts. Clicks on the
 * two rows are passed to an optional OnChooseListener.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

/**
 * 标识（mark）信息View
 */
public class H19MarkView extends FrameLayout {

    @BindView(R.id.navigation)
    public LinearLayout navigation;
    @BindView(R.id.call)
    public LinearLayout call;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.address)
    public TextView mAddress;
    @BindView(R.id.time)
    public TextView mTime;

    public OnChooseListener chooseListener;

    public H19MarkView(@NonNull Context context) {
        this(context, null);
    }

    public H19MarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H19MarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_view, this, true);
        // Binding must follow the inflate, because the ids are looked up among the children it
        // just added.
        ButterKnife.bind(this);
    }

    /**
     * 展示mark信息
     */
    public void showMarkInfo(String time,String address,String name) {
        mTime.setText(time);
        mAddress.setText(address);
        // The name is shown after a fixed label prefix.
        mName.setText("手表用户：" + name);
    }

    @OnClick({R.id.navigation, R.id.call})
    public void onViewClicked(View view) {
        // Each row maps to its own callback; with no listener set, the click is ignored.
        switch (view.getId()) {
            case R.id.navigation:
                if (chooseListener != null) {
                    chooseListener.onNavigationClick();
                }
                break;
            case R.id.call:
                if (chooseListener != null) {
                    chooseListener.onCallClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setOnChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * One callback for each of the two clickable rows.
     */
    public interface OnChooseListener {
        void onNavigationClick();

        void onCallClick();
    }
}
