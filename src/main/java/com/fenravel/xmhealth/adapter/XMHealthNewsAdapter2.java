/*
 * Binds health news articles: a thumbnail with a default article placeholder, the creation time,
 * the title, the click count and a pinned badge.
 */
package com.fenravel.xmhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMNewsBean2;

import app.util.UrlUtil;

public class XMHealthNewsAdapter2 extends BaseQuickAdapter<XMNewsBean2.RecordsBean, BaseViewHolder> {

    public XMHealthNewsAdapter2() {
        super(R.layout.item_health_news);
    }

    @Override
    public void convert(BaseViewHolder helper, XMNewsBean2.RecordsBean item) {
        TextView titleTextView = helper.getView(R.id.title);
        TextView timeTextView = helper.getView(R.id.time);
        TextView topTextView = helper.getView(R.id.top);
        TextView viewsTextView = helper.getView(R.id.views);
        ImageView picImageView = helper.getView(R.id.pic);
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getIconUrl())).placeholder(R.drawable.ic_article).into(picImageView);

        timeTextView.setText(item.getCreateTime());
        titleTextView.setText(item.getTitle());
        // Concatenating with "" turns the count into text; an int passed straight to setText would
        // be read as a string resource id.
        viewsTextView.setText(item.getClickCount()+"");
        // Both branches set visibility and text because rows are recycled; without the else
        // branch, a pinned article's badge would stay on an unpinned one.
        if (item.isTop()) {
            topTextView.setVisibility(View.VISIBLE);
            topTextView.setText("置顶");
        } else {
            topTextView.setVisibility(View.GONE);
            topTextView.setText(null);
        }
    }
}
