/*
 * Binds friend entries into item_my_friends rows through BaseQuickAdapter: the avatar loads
 * through Glide with a default head placeholder, and the row also shows a sex icon, nickname and
 * mobile.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMFriendsBean;

import app.util.UrlUtil;

public class XMFriendsAdapter extends BaseQuickAdapter<XMFriendsBean, BaseViewHolder> {

    public XMFriendsAdapter() {
        super(R.layout.item_my_friends);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, XMFriendsBean accountBean) {

        ImageView avator = baseViewHolder.getView(R.id.iv_head);
        TextView name = baseViewHolder.getView(R.id.tv_name);
        ImageView sex = baseViewHolder.getView(R.id.iv_sex);
        TextView phone = baseViewHolder.getView(R.id.tv_phone);
        TextView status = baseViewHolder.getView(R.id.tv_status);

        // A null entry leaves the row's views untouched, including any values from a recycled row.
        if(accountBean != null){
            //头像
            Glide.with(mContext).load(UrlUtil.resolveUrl(accountBean.getAvator())).placeholder(R.drawable.ic_head_default).into(avator);
            //性别
            if("女".equals(accountBean.getSex())){
                sex.setImageResource(R.drawable.ic_friends_woman);
            }else {
                sex.setImageResource(R.drawable.ic_friends_man);
            }
            //姓名
            name.setText(accountBean.getNickname());
            //电话号码
            phone.setText(accountBean.getMobile());
        }
    }
}
