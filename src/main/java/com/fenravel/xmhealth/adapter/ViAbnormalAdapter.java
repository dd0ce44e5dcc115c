/*
 * Binds abnormal-state records into item_vi_data rows through BaseQuickAdapter, which calls
 * convert once per item. Each row shows the record's collection time and a status phrase chosen by
 * its numeric abnormal code.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViAbnormalBean;

public class ViAbnormalAdapter extends BaseQuickAdapter<ViAbnormalBean.TimeRecordBean, BaseViewHolder> {

    public ViAbnormalAdapter() {
        super(R.layout.item_vi_data);
    }

    @Override
    public void convert(BaseViewHolder helper, ViAbnormalBean.TimeRecordBean item) {
        TextView time = helper.getView(R.id.time);
        TextView status = helper.getView(R.id.status);
        time.setText(item.getCollectTime());
        // Codes 1 through 12 each map to a fixed phrase, and codes 7 to 12 join two phrases with a
        // comma. Any other code matches no case, so the status keeps whatever text the layout or
        // an earlier bind of this recycled row left.
        switch (item.getAbnormal()) {
            case 1:
                status.setText("保持上次状态");
                break;
            case 2://心率过快
                status.setText("心率过快");
                break;
            case 3://心率过慢
                status.setText("心率过慢");
                break;
            case 4://呼吸率过快
                status.setText("呼吸率过快");
                break;
            case 5://呼吸率过慢
                status.setText("呼吸率过慢");
                break;
            case 6://呼吸暂停
                status.setText("呼吸暂停");
                break;
            case 7://"心率过快,呼吸率过快"
                status.setText("心率过快,呼吸率过快");
                break;
            case 8: //"心率过慢,呼吸率过慢"
                status.setText("心率过慢,呼吸率过慢");
                break;
            case 9: //"心率过慢,呼吸暂停"
                status.setText("心率过慢,呼吸暂停");
                break;
            case 10://心率过快,呼吸率过慢"
                status.setText("心率过快,呼吸率过慢");
                break;
            case 11: //"心率过慢,呼吸率过快"
                status.setText("心率过慢,呼吸率过快");
                break;
            case 12: //"心率过快,呼吸暂停"
                status.setText("心率过快,呼吸暂停");
                break;

        }
    }
}
