/*
 * Binds points-mall orders: the order number, a status text, the goods icon, the goods name and
 * the points paid.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralOrderBean;

import app.util.UrlUtil;

public class XMIntegralOrderAdapter extends BaseQuickAdapter<XMIntegralOrderBean.RecordsBean, BaseViewHolder> {

    public XMIntegralOrderAdapter() {
        super(R.layout.item_integral_order);
    }

    @Override
    public void convert(BaseViewHolder helper, XMIntegralOrderBean.RecordsBean item) {
        TextView tv_order_no = helper.getView(R.id.order_no);
        TextView tv_order_des = helper.getView(R.id.order_des);
        ImageView iv_goods_pic = helper.getView(R.id.goods_pic);
        TextView tv_goods_name = helper.getView(R.id.goods_name);
        TextView tv_goods_specifications = helper.getView(R.id.good_specifications);
        TextView tv_goods_count = helper.getView(R.id.goods_count);
        TextView tv_goods_price = helper.getView(R.id.goods_price);

        // Prefixes the number with 订单信息： ("order info:").
        tv_order_no.setText("订单信息：" + item.getOrderNo());

        // Status 0, 1 and 2 map to 待发货, 待收货 and 已完成 (awaiting shipment, awaiting receipt,
        // completed); for any other value this method sets no status text.
        if (item.getOrderStatus() == 0) {
            tv_order_des.setText("待发货");
        } else if (item.getOrderStatus() == 1) {
            tv_order_des.setText("待收货");
        } else if (item.getOrderStatus() == 2) {
            tv_order_des.setText("已完成");
        }

        Glide.with(mContext)
                .load(UrlUtil.resolveUrl(item.getGoodsIcon()))
                .into(iv_goods_pic);

        tv_goods_name.setText(item.getGoodsName());
        // The points are turned into text by concatenation so setText does not read them as a
        // resource id.
        tv_goods_price.setText(item.getIntegral()+"");
    }
}
