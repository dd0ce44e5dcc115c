/*
 * Binds video records into item_health_video2 rows in the same way as the item_video adapter. Each
 * record's image URL is loaded with Glide through the inherited mContext, and its title is set.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMVideoBean;

public class XMVideoAdapter2 extends BaseQuickAdapter<XMVideoBean.RecordsBean, BaseViewHolder> {

    public XMVideoAdapter2() {
        super(R.layout.item_health_video2);
    }

    @Override
    public void convert(BaseViewHolder helper, XMVideoBean.RecordsBean item) {
        ImageView icon = (ImageView) helper.getView(R.id.img);
        TextView title = (TextView) helper.getView(R.id.title);
        TextView zan = (TextView) helper.getView(R.id.zan);
        TextView views = (TextView) helper.getView(R.id.views);
        // The load runs asynchronously, so a row may show its title before the image arrives.
        Glide.with(mContext).load(item.getImg()).into(icon);
        // The title is passed as is; a TextView given null shows empty text.
        title.setText(item.getTitle());

    }
}
