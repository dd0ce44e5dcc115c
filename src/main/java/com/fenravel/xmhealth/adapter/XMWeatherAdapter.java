/*
 * Binds live weather index entries into item_weather_index rows: an icon loaded from a resolved
 * URL, a "name  LvN" title, a status line and an advice line.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMWeatherBean;

import app.util.UrlUtil;

public class XMWeatherAdapter extends BaseQuickAdapter<XMWeatherBean.LiveInfoBean.LiveIndexBean, BaseViewHolder> {

    public XMWeatherAdapter() {
        super(R.layout.item_weather_index);
    }

    @Override
    public void convert(BaseViewHolder helper, XMWeatherBean.LiveInfoBean.LiveIndexBean item) {
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        TextView title = (TextView) helper.getView(R.id.title);
        TextView status = (TextView) helper.getView(R.id.status);
        TextView tips = (TextView) helper.getView(R.id.tips);
        // The raw icon value goes through UrlUtil.resolveUrl before Glide loads it, and ic_cyzs is
        // shown until the load completes.
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getIcon())).placeholder(R.drawable.ic_cyzs).into(icon);
        // String concatenation prints a null field as the text "null"; for example, a missing desc
        // shows "建议：null".
        title.setText(item.getName() + "  Lv" + item.getLevel());
        status.setText("状态：" + item.getStatus());
        tips.setText("建议：" + item.getDesc());
    }
}
