/*
 * Shows a points history, one row per record, and marks each as income or expense by the sign of
 * its integral value.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralDetailBean;

public class XMIntegralDetailAdapter extends BaseQuickAdapter<XMIntegralDetailBean.RecordsBean, BaseViewHolder> {

    public XMIntegralDetailAdapter(Context context) {
        super(R.layout.item_integral_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, XMIntegralDetailBean.RecordsBean item) {
        ImageView iconView = helper.getView(R.id.iv_icon);
        TextView titleView = helper.getView(R.id.tv_title);
        TextView timeView =  helper.getView(R.id.tv_time);
        TextView detailView =  helper.getView(R.id.tv_detail);

        // Zero counts as income. E.g. 20 shows +20 in color_2097FF with the income icon, while -15
        // shows -15 in color_FF8162 with the expense icon; the minus sign is written explicitly
        // after taking the absolute value.
        if (item.getIntegral() >= 0) {
            iconView.setImageResource(R.drawable.ic_integral_income);
            detailView.setText("+"+item.getIntegral());
            detailView.setTextColor(mContext.getResources().getColor(R.color.color_2097FF));
        } else {
            iconView.setImageResource(R.drawable.ic_integral_expenses);
            detailView.setText("-"+Math.abs(item.getIntegral()));
            detailView.setTextColor(mContext.getResources().getColor(R.color.color_FF8162));
        }

        // The title shows the record's type text and the time shows its createTime as given.
        titleView.setText(item.getType());
        timeView.setText(item.getCreateTime());

    }
}
