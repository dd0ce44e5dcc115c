/*
 * Renders each body-fat record as one item_bf_list row whose left text is the record's collect
 * time. BFListActivity feeds it pages and handles its clicks and load-more requests.
 */
package com.fenravel.xmhealth.device.bodyfat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.bf.BFListBean;
import com.fenravel.xmhealth.view.XMMyItemView;

public class BFListAdapter extends BaseQuickAdapter<BFListBean.RecordsBean, BaseViewHolder> {
    public BFListAdapter() {
        super(R.layout.item_bf_list);
    }

    @Override
    public void convert(BaseViewHolder helper, BFListBean.RecordsBean item) {
        XMMyItemView view = (XMMyItemView) helper.getView(R.id.item);
        view.setLeftContent(item.getCollectTime());
    }

}
