/*
 * Renders the current user's own devices with the people each one is shared with: an icon from a
 * resolved URL, the remark as title, and a description built from the shared-user list.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViShareToBean;

import app.util.ListUtils;
import app.util.UrlUtil;

import java.util.List;

public class ViShareToAdapter extends BaseQuickAdapter<ViShareToBean, BaseViewHolder> {

    public ViShareToAdapter() {
        super(R.layout.item_shared_device);
    }

    @Override
    public void convert(BaseViewHolder holder, ViShareToBean item) {
        ImageView imageView = holder.getView(R.id.icon);
        TextView titleView = holder.getView(R.id.title);
        TextView desView = holder.getView(R.id.des);
        Glide.with(mContext)
                .load(UrlUtil.resolveUrl(item.getTypeIcon()))
                .into(imageView);
        titleView.setText(item.getDeviceRemark());
        List<String> sharedUser = item.getSharedUser();
        if (ListUtils.isEmpty(sharedUser)) {
            // When the list is empty, the description is 未共享 ("not shared").
            desView.setText("未共享");
        } else {
            // Otherwise each name goes after 共享至 ("shared to") with a leading space, so [A, B]
            // gives "共享至 A B" and a single name C gives "共享至 C".
            StringBuilder builder = new StringBuilder("共享至");
            for (int i = 0; i < sharedUser.size(); i++) {
                builder.append(" ");
                String share = sharedUser.get(i);
                builder.append(share);
            }
            desView.setText(builder.toString());
        }
    }
}
