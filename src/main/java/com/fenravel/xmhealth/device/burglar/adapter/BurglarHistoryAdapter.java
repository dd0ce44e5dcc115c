/*
 * Shows burglar-alarm history records in a list: each RecordsBean fills one item_bl_history row
 * with its warning time and address.
 */
package com.fenravel.xmhealth.device.burglar.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.burglar.BurglarHistoryBean;

public class BurglarHistoryAdapter extends BaseQuickAdapter<BurglarHistoryBean.RecordsBean, BaseViewHolder> {

    public BurglarHistoryAdapter() {
        super(R.layout.item_bl_history);
    }

    @Override
    public void convert(BaseViewHolder helper, BurglarHistoryBean.RecordsBean item) {
        helper.<TextView>getView(R.id.historyTime).setText(item.getWarnTime());
        helper.<TextView>getView(R.id.historyPlace).setText(item.getAddress());
    }

}
