/*
 * Bar with a checkbox, a price, a settle button and a delete button. The constructor inflates and
 * binds the layout and then calls setStatus(true), so a new bar starts in cart mode with delete
 * hidden. Callers switch modes with setStatus and attach behaviour through the setters, which
 * forward straight to the bound widgets.
 */
package com.fenravel.xmhealth.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

public class XMSettlementView extends FrameLayout {

    @BindView(R.id.all_check)
    public CheckBox mCheckBox;
    @BindView(R.id.delete)
    public Button mDelete;
    @BindView(R.id.settlement)
    public Button mSettlement;
    @BindView(R.id.no_contain)
    public TextView mNoContain;
    @BindView(R.id.all_price)
    public TextView allPrice;
    @BindView(R.id.goods_price)
    public TextView mPrice;
    public Context context;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public View.OnClickListener settlementClickListener;
    public View.OnClickListener deleteClickListener;
    /**
     * Notified only from a tap on the checkbox, not from setChecked, because it hangs off a click
     * listener rather than a checked-change listener.
     */
    private CheckedListener checkedListener;

    public XMSettlementView(@NonNull Context context) {
        this(context, null);
    }

    public XMSettlementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMSettlementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before setStatus, since setStatus dereferences the bound views.
        init();
        setStatus(true);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_settlement_view, this);
        ButterKnife.bind(this);
        mCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedListener != null) {
                    // By the time onClick runs the checkbox has already toggled, so isChecked
                    // reports the new state.
                    checkedListener.onCheckedChanged(mCheckBox.isChecked());
                }

            }
        });
    }


    @OnClick({R.id.delete, R.id.settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                break;
            case R.id.settlement:
                break;
        }
    }

    public void setChecked(boolean isChecked) {
        mCheckBox.setChecked(isChecked);
    }

    /**
     * Replaces the debouncing listener ButterKnife installed, so after this call taps on delete go
     * to the given listener and not to onViewClicked; setSettlementClickListener does the same for
     * the settle button.
     */
    public void setDeleteClickListener(OnClickListener listener) {
        mDelete.setOnClickListener(listener);
    }

    public void setGoodsPrice(float price) {
        // Appends the float's default string form, e.g. 12.5f shows "￥12.5" and 10f shows "￥10.0".
        mPrice.setText("￥" + price);
    }

    public void setOnCheckedChangeListener(CheckBox.OnCheckedChangeListener listener) {
        // Unlike setOnCheckedListener, this listener also fires when setChecked changes the state
        // in code.
        mCheckBox.setOnCheckedChangeListener(listener);
    }

    public void setOnCheckedListener(CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setSettlementClickListener(View.OnClickListener listener) {
        mSettlement.setOnClickListener(listener);
    }

    /**
     * true is cart mode: price labels and settle visible, delete gone; false is the reverse,
     * leaving delete and the checkbox, whose visibility is never changed here.
     */
    public void setStatus(boolean isCart) {
        if (isCart) {
            mDelete.setVisibility(GONE);
            mNoContain.setVisibility(VISIBLE);
            mPrice.setVisibility(VISIBLE);
            mSettlement.setVisibility(VISIBLE);
            allPrice.setVisibility(VISIBLE);
        } else {
            mDelete.setVisibility(VISIBLE);
            mNoContain.setVisibility(GONE);
            mPrice.setVisibility(GONE);
            mSettlement.setVisibility(GONE);
            allPrice.setVisibility(GONE);
        }
    }

    public interface CheckedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
