/*
 * Binds incoming friend requests into item_friends_request rows, showing avatar, nickname, mobile
 * and sex, plus either accept and reject buttons or a result label. The iv_yes and iv_no taps are
 * registered as child clicks, so the host decides what accept and reject do through the adapter's
 * child-click listener.
 */
package com.fenravel.xmhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.view.XMCircleImageView;

import app.util.UrlUtil;

public class XMFriendsRequestAdapter extends BaseQuickAdapter<XMFriendsBean , BaseViewHolder> {

    public XMFriendsRequestAdapter() {
        super(R.layout.item_friends_request);
    }

    @Override
    public void convert(BaseViewHolder helper, XMFriendsBean item) {

        XMCircleImageView avator = helper.getView(R.id.iv_head);
        TextView textView = helper.getView(R.id.tv_name);
        TextView phone = helper.getView(R.id.tv_phone);
        ImageView sex = helper.getView(R.id.iv_sex);
        ImageView yes = helper.getView(R.id.iv_yes);
        ImageView no = helper.getView(R.id.iv_no);
        TextView status = helper.getView(R.id.tv_des);


        // isAgree decides which controls show: 0 shows both buttons and hides the label, while 1
        // and 2 hide the buttons and set the label text. Any other value changes none of these
        // three views, so a recycled row keeps its earlier state.
        if(item.getIsAgree() == 0){// 未处理
            status.setVisibility(View.GONE);
            yes.setVisibility(View.VISIBLE);
            no.setVisibility(View.VISIBLE);

        }else if(item.getIsAgree() == 1){ // 同意
            status.setVisibility(View.VISIBLE);
            status.setText("已同意");

            yes.setVisibility(View.GONE);
            no.setVisibility(View.GONE);

        }else if(item.getIsAgree() == 2){ // 拒绝
            status.setVisibility(View.VISIBLE);
            status.setText("已拒绝");

            yes.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
        }

        //头像
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getAvator())).placeholder(R.drawable.ic_head_default).into(avator);

        //用户名称
        textView.setText(item.getNickname());

        //电话号码
        phone.setText(item.getMobile());

        //性别
        if("0".equals(item.getSex()) || "女".equals(item.getSex())){
            sex.setImageResource(R.drawable.ic_friends_woman);
        }else {
            sex.setImageResource(R.drawable.ic_friends_man);
        }
        helper.addOnClickListener(R.id.iv_yes);
        helper.addOnClickListener(R.id.iv_no);

    }
}
