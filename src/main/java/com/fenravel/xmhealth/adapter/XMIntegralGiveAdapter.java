package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMFriendsBean;

/**
 * Friend list for giving points. The context passed in is kept in a public field.
 */
public class XMIntegralGiveAdapter extends BaseQuickAdapter<XMFriendsBean, BaseViewHolder> {

    public Context context;
    public XMIntegralGiveAdapter(Context context) {
        super(R.layout.item_integral_give);
        this.context = context;
    }

    @Override
    public void C(BaseViewHolder helper, XMFriendsBean item) {
        ImageView ivHead = helper.k(R.id.iv_head);
        TextView tvName = helper.k(R.id.tv_name);
        ImageView ivSex = helper.k(R.id.iv_sex);
        TextView tvPhone = helper.k(R.id.tv_phone);
        Button buttonGive = helper.k(R.id.btn_give);
        // Only the string "0" selects the woman icon; any other value, including null, shows the
        // man icon.
        if ("0".equals(item.getSex())) {
            ivSex.setImageResource(R.drawable.ic_friends_woman);
        } else {
            ivSex.setImageResource(R.drawable.ic_friends_man);
        }

        helper.c(R.id.btn_give);
    }



}
