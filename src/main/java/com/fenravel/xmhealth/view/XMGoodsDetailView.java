/*
 * Product detail card showing price, name, introduction, shipping fee, monthly sales and stock,
 * plus two share controls. Setters write straight into the bound text views and return the view,
 * so calls can be chained after construction. Taps on either share control go to an optional
 * OnShareListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

public class XMGoodsDetailView extends FrameLayout {
    @BindView(R.id.goods_price)
    public TextView mGoodsPrice;
    @BindView(R.id.goods_share)
    public TextView mGoodsShare;
    @BindView(R.id.goods_share_img)
    public ImageView mGoodsShareImg;
    @BindView(R.id.goods_name)
    public TextView mGoodsName;
    @BindView(R.id.goods_introduce)
    public TextView mGoodsIntroduce;
    @BindView(R.id.express_fee)
    public TextView mExpressFee;
    @BindView(R.id.monthly_sales)
    public TextView mMonthlySales;
    @BindView(R.id.stock)
    public TextView mStock;

    public Context context;

    public XMGoodsDetailView(@NonNull Context context) {
        this(context, null);
    }

    public XMGoodsDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMGoodsDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_goods_detail, this);
        // Binding must follow inflation so the ids are found among this view's children.
        ButterKnife.bind(this);
    }

    /**
     * Each setter returns this so calls can chain, e.g. setGoodsName(...).setStock(...).
     */
    public XMGoodsDetailView setExpressFee(String expressFee) {
        mExpressFee.setText(expressFee);
        return this;
    }

    public XMGoodsDetailView setGoodsIntroduce(String goodsIntroduce) {
        mGoodsIntroduce.setText(goodsIntroduce);
        return this;
    }

    public XMGoodsDetailView setGoodsName(String goodsName) {
        mGoodsName.setText(goodsName);

        return this;
    }

    /**
     * Uses float string conversion, so 20f shows "20.0" and 19.9f shows "19.9", with no currency
     * sign and no fixed number of decimals.
     */
    public XMGoodsDetailView setGoodsPrice(float goodsPrice) {
        mGoodsPrice.setText(goodsPrice + "");
        return this;
    }


    public XMGoodsDetailView setMonthlySales(String monthlySales) {
        mMonthlySales.setText(monthlySales);
        return this;
    }

    public XMGoodsDetailView setStock(String stock) {
        mStock.setText(stock);
        return this;
    }

    /**
     * The text and the image fall into the same case, so a tap on either one triggers a single
     * onShare call.
     */
    @OnClick({R.id.goods_share, R.id.goods_share_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_share:
            case R.id.goods_share_img:
                // Without a listener, a tap does nothing.
                if (onShareListener != null) {
                    onShareListener.onShare();
                }
                break;
        }
    }

    public OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public interface OnShareListener {
        void onShare();
    }
}
