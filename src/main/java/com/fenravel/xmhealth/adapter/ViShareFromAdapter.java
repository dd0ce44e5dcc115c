/*
 * Renders devices other users share with the current user: a device type icon loaded through Glide
 * from a resolved URL, the device remark as title, and a line naming who shared it.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViShareFromBean;

import app.util.UrlUtil;

public class ViShareFromAdapter extends BaseQuickAdapter<ViShareFromBean, BaseViewHolder> {

    public ViShareFromAdapter() {
        super(R.layout.item_shared_device);
    }

    @Override
    public void convert(BaseViewHolder holder, ViShareFromBean item) {
        ImageView imageView = holder.getView(R.id.icon);
        TextView titleView = holder.getView(R.id.title);
        TextView desView = holder.getView(R.id.des);
        Glide.with(mContext)
                .load(UrlUtil.resolveUrl(item.getTypeIcon()))
                .into(imageView);
        titleView.setText(item.getDeviceRemark());
        // Wraps the sharing user's name as 来自 … 的共享 ("shared from …"), e.g. user A gives 来自A的共享.
        desView.setText("来自" + item.getShareUser() + "的共享");
    }
}
