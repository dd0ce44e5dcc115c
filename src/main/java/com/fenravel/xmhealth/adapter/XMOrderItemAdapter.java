/*
 * Binds goods rows the same way XMOrderItem2Adapter does, with the same item_order_item layout and
 * view ids, so a change to that layout affects both adapters.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMGoodBean;

import app.util.UrlUtil;

public class XMOrderItemAdapter extends BaseQuickAdapter<XMGoodBean, BaseViewHolder> {

    public XMOrderItemAdapter() {
        super(R.layout.item_order_item);
    }

    @Override
    public void convert(BaseViewHolder helper, XMGoodBean item) {
        TextView name = helper.getView(R.id.goods_name); // 名称
        TextView specType = helper.getView(R.id.good_specifications); //规格
        TextView price = helper.getView(R.id.goods_price); //价格
        ImageView pic = helper.getView(R.id.goods_pic); //图片
        TextView count = helper.getView(R.id.goods_count); //数量

        name.setText(item.getGoodName());
        specType.setText(item.getSpecsValueStr());
        price.setText(item.getTotalPrice() + "");
        // Glide attaches the load to the target view, so when a recycled row starts a new load it
        // takes the place of the earlier request for that view.
        Glide.with(mContext)
                .load(UrlUtil.resolveUrl(item.getGoodPic()))
                .into(pic);
        // The quantity gets an "x " prefix, so 2 shows as "x 2".
        count.setText("x " + item.getNumber());
    }
}
