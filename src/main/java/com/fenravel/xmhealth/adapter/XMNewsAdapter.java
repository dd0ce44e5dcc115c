/*
 * Binds message records to rows: it picks the head icon from the record's numeric type and copies
 * the title, the message and the creation time as given.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMNewsBean;
import com.fenravel.xmhealth.view.XMCircleImageView;

public class XMNewsAdapter extends BaseQuickAdapter<XMNewsBean.RecordsBean, BaseViewHolder> {
    public XMNewsAdapter(Context context) {
        super(R.layout.item_my_news);
    }

    @Override
    public void convert(BaseViewHolder helper, XMNewsBean.RecordsBean item) {
        XMCircleImageView head = helper.getView(R.id.iv_head);
        TextView title = helper.getView(R.id.tv_title);
        TextView content = helper.getView(R.id.tv_content);
        TextView time = helper.getView(R.id.tv_time);
        // Types 1, 2 and 3 select three icons; any other value, 0 included, falls back to the same
        // icon as type 1.
        if (item.getType() == 1) {
            head.setImageResource(R.drawable.ic_message_system);
        } else if (item.getType() == 2) {
            head.setImageResource(R.drawable.ic_message_mall);
        } else if (item.getType() == 3) {
            head.setImageResource(R.drawable.ic_message_health);
        } else {
            head.setImageResource(R.drawable.ic_message_system);
        }

        title.setText(item.getTitle());
        content.setText(item.getMsg());
        // The time string is shown as received, with no formatting here.
        time.setText(item.getCreateTime());
    }
}
