/*
 * Shows one goods item of a points order. The constructor inflates layout_integral_order_detail
 * and binds the image and text fields, and setData then fills them from a pre-order bean.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralPreOrderBean;
import com.fenravel.xmhealth.bean.XMOrderListBean;

import app.util.UrlUtil;

public class XMIntegralOrderDetailView extends FrameLayout {
    public Context context;

    @BindView(R.id.goods_pic)
    public ImageView goodsPic;
    @BindView(R.id.goods_name)
    public TextView goodsName;
    @BindView(R.id.goods_des)
    public TextView goodsDes;
    @BindView(R.id.integral_value)
    public TextView integralValue;

    public XMIntegralOrderDetailView(@NonNull Context context) {
        this(context, null);
    }

    public XMIntegralOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMIntegralOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation adds the layout as children of this view, and the bind call that follows needs
        // those children in place to find the four ids.
        LayoutInflater.from(context).inflate(R.layout.layout_integral_order_detail, this);
        ButterKnife.bind(this);
    }


    /**
     * bean.getGoods() must be non-null, since it is dereferenced four times. Glide loads the
     * picture asynchronously from the URL returned by UrlUtil.resolveUrl, so the image may appear
     * after the texts. The integral count is shown with a fixed unit suffix appended.
     */
    public void setData(XMIntegralPreOrderBean bean) {
        Glide.with(context)
                .load(UrlUtil.resolveUrl(bean.getGoods().getPic()))
                .into(goodsPic);
        goodsName.setText(bean.getGoods().getName());
        goodsDes.setText(bean.getGoods().getNorm());
        integralValue.setText(bean.getGoods().getIntegral() + "麦粒");
    }

    public void setData(XMOrderListBean.RecordsBean orderInfo) {

    }
}
