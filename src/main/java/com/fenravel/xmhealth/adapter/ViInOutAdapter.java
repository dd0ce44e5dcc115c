/*
 * Binds in/out records into item_vi_data rows through BaseQuickAdapter's convert, showing the
 * collection time and a status word chosen by the state code.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViInOutBean;

public class ViInOutAdapter extends BaseQuickAdapter<ViInOutBean.TimeRecordBean, BaseViewHolder> {

    public ViInOutAdapter() {
        super(R.layout.item_vi_data);
    }

    @Override
    public void convert(BaseViewHolder helper, ViInOutBean.TimeRecordBean item) {
        TextView time = helper.getView(R.id.time);
        TextView status = helper.getView(R.id.status);
        time.setText(item.getCollectTime());
        // States 0 and 1 each set their own word. Any other state sets no status text, so a
        // recycled row keeps its earlier word.
        if (item.getState() == 0) {//外出
            status.setText("外出");
        }
        if (item.getState() == 1) {//进入
            status.setText("进入");
        }
    }
}
