/*
 * Lists news records in the item_info row layout, binding each record's title, creation time and
 * picture.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMNewsBean2;

import app.util.UrlUtil;

public class XMHealthNewsAdapter extends BaseQuickAdapter<XMNewsBean2.RecordsBean, BaseViewHolder> {
    public XMHealthNewsAdapter() {
        super(R.layout.item_info);
    }
    @Override
    public void convert(BaseViewHolder helper, XMNewsBean2.RecordsBean item) {
        TextView infoTitle = helper.getView(R.id.info_title);
        TextView date = helper.getView(R.id.date);
        ImageView infoPic = helper.getView(R.id.info_pic);
        // The picture URL goes through UrlUtil.resolveUrl before Glide loads it, with ic_article
        // shown while loading; createTime is then displayed as given, with no formatting here.
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getIconUrl())).placeholder(R.drawable.ic_article).into(infoPic);
        date.setText(item.getCreateTime());
        infoTitle.setText(item.getTitle());
    }
}
