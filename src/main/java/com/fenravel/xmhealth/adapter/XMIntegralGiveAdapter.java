/*
 * Lists friends who can be given points, one row per XMFriendsBean with avatar, nickname, phone
 * number, sex icon and a give button. Taps on the button go to the adapter's child-click listener
 * rather than being handled here.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMFriendsBean;

import app.util.UrlUtil;

public class XMIntegralGiveAdapter extends BaseQuickAdapter<XMFriendsBean, BaseViewHolder> {

    public Context context;
    public XMIntegralGiveAdapter(Context context) {
        super(R.layout.item_integral_give);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, XMFriendsBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        Button buttonGive = helper.getView(R.id.btn_give);
        // The avatar URL goes through UrlUtil.resolveUrl, and ic_head_default shows while loading.
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getAvator())).placeholder(R.drawable.ic_head_default).into(ivHead);
        tvName.setText(item.getNickname());
        tvPhone.setText(item.getMobile());
        // "0" or "女" selects the woman icon; any other value, including null, shows the man icon.
        if ("0".equals(item.getSex()) || "女".equals(item.getSex())) {
            ivSex.setImageResource(R.drawable.ic_friends_woman);
        } else {
            ivSex.setImageResource(R.drawable.ic_friends_man);
        }

        // Registers btn_give with BaseQuickAdapter, so a tap reaches the OnItemChildClickListener
        // set on this adapter together with the clicked view and row position.
        helper.addOnClickListener(R.id.btn_give);
    }



}
