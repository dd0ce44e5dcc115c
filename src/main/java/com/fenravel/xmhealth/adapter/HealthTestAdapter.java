/*
 * Binds health-test records into item_health_test rows through BaseQuickAdapter, which calls
 * convert for each item. A row shows the record's name and, when an image path is present, loads
 * that image with Glide after resolving the path through UrlUtil.
 */
package com.fenravel.xmhealth.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.HealthTestBean;

import app.util.UrlUtil;

public class HealthTestAdapter extends BaseQuickAdapter<HealthTestBean.RecordsBean, BaseViewHolder> {

    public HealthTestAdapter() {
        super(R.layout.item_health_test);
    }

    @Override
    public void convert(BaseViewHolder helper, HealthTestBean.RecordsBean item) {
        LinearLayout parent = helper.getView(R.id.parent);
        ImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        // With an empty or null path, no Glide load is started for the row.
        if(!TextUtils.isEmpty(item.getImgUrl())){
            Glide.with(mContext).load(UrlUtil.resolveUrl(item.getImgUrl())).into(img);
        }
        title.setText(item.getName());
    }
}
