/*
 * Shows points-exchange records: the goods icon fading in over one second, the goods name, the
 * creation time, and the points spent shown as a deduction in an accent colour.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralOrderBean;

import app.util.UrlUtil;

public class XMExchangeRecordAdapter extends BaseQuickAdapter<XMIntegralOrderBean.RecordsBean, BaseViewHolder> {

    public XMExchangeRecordAdapter() {
        super(R.layout.item_integral_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, XMIntegralOrderBean.RecordsBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView titleTextView = helper.getView(R.id.tv_title);
        TextView timeTextView = helper.getView(R.id.tv_time);
        TextView integralTextView = helper.getView(R.id.tv_detail);
        // The leading minus marks the points as spent, e.g. 200 shows as -200; the concatenation
        // also makes the number text, so setText does not take it for a resource id.
        integralTextView.setText("-" + item.getIntegral());
        // The colour is set again on every bind, so recycled rows always get it.
        integralTextView.setTextColor(mContext.getResources().getColor(R.color.color_FF8162));

        Glide.with(mContext)
                .load(UrlUtil.resolveUrl(item.getGoodsIcon()))
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(imageView);

        titleTextView.setText(item.getGoodsName());
        timeTextView.setText(item.getCreateTime());
    }
}
