/*
 * FrameLayout wrapping the order submit bar: it inflates the bar layout, binds its labels, price
 * and button, lets the caller set the submit click handler, and shows a total price. The two
 * shorter constructors delegate to the three-argument one, so initView runs exactly once per
 * instance.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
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

public class XMOrderCommitView extends FrameLayout {
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.rmb)
    public TextView rmb;
    @BindView(R.id.total_price)
    public TextView mTotalPrice;
    @BindView(R.id.commit)
    public Button mCommit;

    public Context context;

    public XMOrderCommitView(@NonNull Context context) {
        this(context, null);
    }

    public XMOrderCommitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMOrderCommitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_commit, this);
        ButterKnife.bind(this);
    }

    public String getPrice() {
        // Returns the displayed text, not a number: after setData(12.5f) it is "12.5", and before
        // any setData it is whatever the layout put there.
        return mTotalPrice.getText().toString();
    }

    public void setCommitListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the button.
        mCommit.setOnClickListener(listener);
    }

    public void setData(float totalPrice) {
        // Float concatenation keeps a decimal part: 30f shows as "30.0".
        mTotalPrice.setText(totalPrice + "");
    }
}
