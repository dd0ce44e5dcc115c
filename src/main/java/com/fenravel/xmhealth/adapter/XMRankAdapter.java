/*
 * Binds leaderboard rows: rank number, avatar, user name and a step count with its unit.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMRankBean;
import com.fenravel.xmhealth.view.XMCircleImageView;

import app.util.UrlUtil;

public class XMRankAdapter extends BaseQuickAdapter<XMRankBean.RankBean, BaseViewHolder> {
    public XMRankAdapter() {
        super(R.layout.item_rank);
    }

    @Override
    public void convert(BaseViewHolder helper, XMRankBean.RankBean item) {
        TextView rank = helper.getView(R.id.rank_no);
        XMCircleImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView steps = helper.getView(R.id.steps);

        // The sort value is shown as the rank, so 3 shows as "3".
        rank.setText(item.getSort() + "");
        Glide.with(mContext)
                .load(UrlUtil.resolveUrl(item.getAvator()))
                .placeholder(R.drawable.ic_launch_default)
                .into(head);
        name.setText(item.getUserName());
        // 8000 steps shows as "8000步".
        steps.setText(item.getSteps() + "步");
    }
}
