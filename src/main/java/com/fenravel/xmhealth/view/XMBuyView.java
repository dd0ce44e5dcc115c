/*
 * Provides a bar with a customer-service icon and buy and add-to-cart buttons, inflated into a
 * frame layout. The constructor stores the context, inflates the layout and binds the three child
 * views. Callers then attach behaviour through the three click setters, which forward to the bound
 * views. Those setters work only after construction has bound the fields.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class XMBuyView extends FrameLayout {

    @BindView(R.id.custom_service)
    public ImageView mCustomService;
    @BindView(R.id.buy)
    public Button mBuy;
    @BindView(R.id.add_to_cart)
    public Button mAddToCart;
    public Context context;

    public XMBuyView(@NonNull Context context) {
        this(context, null);
    }

    public XMBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView reads this field for the inflater, so it has to be assigned before initView
        // runs.
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_buy_view, this);
        ButterKnife.bind(this);
    }

    /**
     * A view holds one click listener, so each setter replaces whatever listener was set before on
     * that view.
     */
    public void setAddToCartClick(OnClickListener listener) {
        mAddToCart.setOnClickListener(listener);
    }

    public void setBuyClick(OnClickListener listener) {
        mBuy.setOnClickListener(listener);
    }

    public void setCustomServiceClick(OnClickListener listener) {
        mCustomService.setOnClickListener(listener);
    }


}
