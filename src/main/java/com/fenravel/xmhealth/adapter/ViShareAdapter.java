/*
 * Shows friends as rows with avatar, phone, gender icon, name and a checkbox, and collects the
 * friends picked for sharing. Each bean's share flag holds the pick, not the checkbox. Tapping a
 * row flips that flag and asks the list to redraw the row. convert then reads the flag back into
 * the checkbox. getSelectedFriendIds walks the same beans to return the ids of the picked ones.
 */
package com.fenravel.xmhealth.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViShareFriendsBean;

import app.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class ViShareAdapter extends BaseQuickAdapter<ViShareFriendsBean, BaseViewHolder> {
    public ViShareAdapter() {
        super(R.layout.item_add_shared);
    }

    @Override
    public void convert(final BaseViewHolder holder, final ViShareFriendsBean friend) {
        final LinearLayout rootView = holder.getView(R.id.rootView);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        final CheckBox all_check = holder.getView(R.id.all_check);
        // The checkbox only mirrors the bean flag and takes no clicks itself, so a row tap is the
        // only way to change the selection.
        all_check.setChecked(friend.isIsShare() ? true : false);
        all_check.setClickable(false);
        TextView tv_status = holder.getView(R.id.tv_status);

        if (friend != null) {
            RequestBuilder<Drawable> load = Glide.with(mContext)
                    .load(UrlUtil.resolveUrl(friend.getAvator()))
                    .placeholder(R.drawable.ic_head_default);
            load.into(iv_head);

            //手机号
            tv_phone.setText(friend.getMobile());
            //性别
            if ("女".equals(friend.getSex())) {
                iv_sex.setImageResource(R.drawable.ic_friends_woman);
            } else {
                iv_sex.setImageResource(R.drawable.ic_friends_man);
            }
            //名字
            tv_name.setText(friend.getNickName());

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the bean, then redraws this row so convert sets the
                    // checkbox from the new value; the position is read at tap time, so it matches
                    // the row's current place.
                    friend.setIsShare(!friend.isIsShare());
                    notifyItemChanged(holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Returns the ids of flagged beans in list order, e.g. three friends with only the second
     * flagged give a one-element list; no flags gives an empty list.
     */
    public List<Integer> getSelectedFriendIds() {
        List<Integer> userIds = new ArrayList<>();
        for (ViShareFriendsBean data : mData) {
            if (data.isIsShare()) {
                userIds.add(data.getFriendUserId());
            }
        }
        return userIds;
    }
}
