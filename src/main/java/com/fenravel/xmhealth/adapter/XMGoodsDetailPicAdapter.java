/*
 * Shows a goods detail page's images as a vertical run of rows, one ImageView per HtmlListBean,
 * inflated from the item_goods_pic layout.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMGoodsBean;

import app.util.UrlUtil;

public class XMGoodsDetailPicAdapter extends BaseQuickAdapter<XMGoodsBean.HtmlListBean, BaseViewHolder> {
    public XMGoodsDetailPicAdapter(){
        super(R.layout.item_goods_pic);
    }
    @Override
    public void convert(BaseViewHolder helper, XMGoodsBean.HtmlListBean item) {
        ImageView ivPic = helper.getView(R.id.goods_pic);
        // The URL goes through UrlUtil.resolveUrl before Glide loads it, and ic_head_default shows
        // until the image arrives; rebinding a recycled row starts a new load into the same view.
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getUrl())).placeholder(R.drawable.ic_head_default).into(ivPic);
    }
}
