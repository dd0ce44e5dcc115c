/*
 * Shows the store home screen as one list holding a banner header and goods cells.
 * BaseMultiItemQuickAdapter picks the layout from each item's type: type 0 inflates
 * layout_goods_head and type 1 item_home_goods. convert branches on the holder's view type to fill
 * each row. When attached to a RecyclerView with a GridLayoutManager, a span lookup makes the
 * header take two columns while goods take one.
 */
package com.fenravel.xmhealth.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMHomeStoreBean;
import com.fenravel.xmhealth.view.banner.XMBannerView;

import app.ad.banner.loader.ImageBannerItem;
import app.ad.banner.loader.ShopBannerLoader;
import app.util.UrlUtil;

public class XMHomeStoreAdapter extends BaseMultiItemQuickAdapter<XMHomeStoreBean.RecordsBean, BaseViewHolder> {

    public XMHomeStoreAdapter() {
        // Starts with no data; rows are supplied later through the base class.
        super(null);
        addItemType(0, R.layout.layout_goods_head);
        addItemType(1, R.layout.item_home_goods);
    }

    @Override
    public void convert(BaseViewHolder helper, XMHomeStoreBean.RecordsBean item) {
        // Type 0 is the banner header; every other type, not only 1, is drawn as a goods cell.
        switch (helper.getItemViewType()) {
            case 0:
                XMBannerView banner = helper.getView(R.id.banner_goods);
                // Runs on every bind of the header row, reconfiguring and restarting the banner
                // each time. The cast requires the adapter's context to be an Activity.
                banner.setAutoPlay(true).setItemFactory(new ImageBannerItem()).setLoader(new ShopBannerLoader((Activity)mContext)).setScrollable(true)
                        .setShowIndicator(true).start();
                break;
            default:
                ImageView ivIcon = helper.getView(R.id.goods_icon);
                TextView tvName = helper.getView(R.id.goods_name);
                TextView tvPrice = helper.getView(R.id.goods_price);
                Glide.with(mContext).load(UrlUtil.resolveUrl(item.getPicUrl())).into(ivIcon);
                tvName.setText(item.getGoodName());
                // Price is the raw value after a ¥ sign, e.g. a retail price of 12.5 shows ¥12.5.
                tvPrice.setText("¥" + item.getRetailPrice());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Spans are set only for grid layouts; with any other layout manager the rows are left to
        // that manager.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a two-column grid with the header at position 0, the header returns 2 and
                    // fills the row, while positions 1 and 2 return 1 each and share the next row.
                    // The value 2 fills a row only when the grid has two spans.
                    int type = getItemViewType(position);
                    if (type == 0)
                        return 2;
                    else
                        return 1;
                }
            });
        }
    }
}
