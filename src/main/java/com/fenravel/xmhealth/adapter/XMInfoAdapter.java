/*
 * Lists XMInfoBean titles in the item_info row layout.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMInfoBean;

import app.util.DateUtils;

public class XMInfoAdapter extends BaseQuickAdapter<XMInfoBean, BaseViewHolder> {

    public XMInfoAdapter() {
        super(R.layout.item_info);
    }

    @Override
    public void convert(BaseViewHolder helper, XMInfoBean item) {
        TextView infoTitle = helper.getView(R.id.info_title);
        TextView date = helper.getView(R.id.date);
        // The date is today's date as yyyy-MM-dd, read at bind time rather than from the item, so
        // rows bound on different days can show different dates.
        date.setText(DateUtils.formatTime(DateUtils.getNowMillis(),"yyyy-MM-dd"));
        infoTitle.setText(item.getTitle());
    }
}
