/*
 * Lists the users a device is shared with, in swipeable rows whose revealed delete button reports
 * taps to an outside listener. convert fills the avatar, phone, gender icon and name from the bean
 * and wires the delete button. Removing the entry is left to the listener given through
 * setListener. It receives the swipe layout, so it can close the row, plus the tapped button and
 * the row position.
 */
package com.fenravel.xmhealth.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViSharedUserBean;

import app.util.UrlUtil;

public class ViSharedListAdapter extends BaseQuickAdapter<ViSharedUserBean, BaseViewHolder> {
    /**
     * 删除监听接口
     */
    public interface OnItemDeleteListener {
        void onItemDelete(SwipeRevealLayout swipeLayout, View sender, int position);
    }

    /**
     * Optional; while null, delete taps do nothing. Public, and also set through setListener.
     */
    public OnItemDeleteListener listener;

    public ViSharedListAdapter() {
        super(R.layout.item_shared_manager);
    }

    @Override
    public void convert(BaseViewHolder holder, ViSharedUserBean item) {
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.rootView);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        TextView tv_phone = holder.getView(R.id.tv_phone);

        TextView tv_delete = holder.getView(R.id.delete);
        // Re-attached on every bind, so a recycled row reports for its current item; the position
        // is read when the tap happens, not when the row was bound.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(swipeLayout, v, holder.getLayoutPosition());
                }
            }
        });

        if (item != null) {
            RequestBuilder<Drawable> load = Glide.with(mContext)
                    .load(UrlUtil.resolveUrl(item.getAvator()))
                    .placeholder(R.drawable.ic_head_default);
            load.into(iv_head);

            //手机号
            tv_phone.setText(item.getMobile());
            //性别
            if ("女".equals(item.getSex())) {
                iv_sex.setImageResource(R.drawable.ic_friends_woman);
            } else {
                iv_sex.setImageResource(R.drawable.ic_friends_man);
            }
            //名字
            tv_name.setText(item.getNickName());
        }
    }

    public void setListener(OnItemDeleteListener listener){
        this.listener = listener;
    }
}
