/*
 * Binds video records into item_video rows. convert loads each record's image URL into the image
 * view with Glide, using the adapter's inherited mContext, and sets the title text.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMVideoBean;

public class XMVideoAdapter extends BaseQuickAdapter<XMVideoBean.RecordsBean, BaseViewHolder> {

    public XMVideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    public void convert(BaseViewHolder helper, XMVideoBean.RecordsBean item) {
        ImageView icon = (ImageView) helper.getView(R.id.img);
        TextView title = (TextView) helper.getView(R.id.title);

        // Glide loads asynchronously, so the image can appear after the row is already on screen.
        Glide.with(mContext).load(item.getImg()).into(icon);
        title.setText(item.getTitle());
    }
}
