/*
 * Footer view that shows a total price and exposes a commit button. The constructor inflates
 * layout_integral_order_commit and binds its views, after which callers set the price, read it
 * back and attach a click listener.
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

public class XMIntegralOrderCommitView extends FrameLayout {
    public Context context;
    @BindView(R.id.total_price)
    public TextView mTotalPrice;
    @BindView(R.id.commit)
    public Button mCommit;

    public XMIntegralOrderCommitView(@NonNull Context context) {
        this(context, null);
    }

    public XMIntegralOrderCommitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMIntegralOrderCommitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_integral_order_commit, this);
        // Binding must follow inflation, because the binding looks up total_price and commit among
        // the newly added children. setCommitListener, setData and getPrice all rely on those
        // fields.
        ButterKnife.bind(this);
    }

    public void setCommitListener(View.OnClickListener listener) {
        mCommit.setOnClickListener(listener);
    }

    public void setData(int price) {
        mTotalPrice.setText(price+"");
    }

    public String getPrice(){
        return mTotalPrice.getText().toString();
    }
}
