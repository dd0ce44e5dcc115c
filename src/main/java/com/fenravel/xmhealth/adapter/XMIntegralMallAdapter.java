/*
 * Feeds the points mall list with two kinds of row: a header holding an auto-playing goods banner,
 * and goods rows. Each goods row shows a picture, name, points cost and a struck-through cash
 * price. The base multi-item adapter picks each row's layout from the bean's item type, so beans
 * must report TYPE_HEAD or TYPE_ITEM. convert branches on the same view type.
 */
package com.fenravel.xmhealth.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralMallBean;
import com.fenravel.xmhealth.view.banner.XMBannerView;

import app.util.UrlUtil;
import app.ad.banner.loader.ShopBannerLoader;
import app.ad.banner.loader.ImageBannerItem;

public class XMIntegralMallAdapter extends BaseMultiItemQuickAdapter<XMIntegralMallBean.RecordsBean, BaseViewHolder> {

    public static final int TYPE_HEAD = 0;

    public static final int TYPE_ITEM = 1;

    public XMIntegralMallAdapter() {
        // No data is given here, so the list starts empty until items are supplied through the
        // base adapter.
        super(null);
        addItemType(TYPE_HEAD, R.layout.layout_integral_head);
        addItemType(TYPE_ITEM, R.layout.item_integral_mall);
    }

    @Override
    public void convert(final BaseViewHolder helper, XMIntegralMallBean.RecordsBean item) {
        if (helper.getItemViewType()==TYPE_HEAD) {
            XMBannerView xmBannerView = helper.getView(R.id.banner_goods);
            // The banner is configured and started each time the header row binds; the loader
            // casts the context to Activity, so this adapter must be bound inside an Activity or
            // the cast throws.
            xmBannerView.setAutoPlay(true)
                    .setItemFactory(new ImageBannerItem())
                    .setLoader(new ShopBannerLoader((Activity) mContext))
                    .setShowIndicator(true)
                    .setScrollable(true)
                    .start();
        } else {
            ImageView imageView = helper.getView(R.id.goods_pic);
            TextView nameTextView = helper.getView(R.id.goods_name);
            TextView integralTextView = helper.getView(R.id.integral_value);
            TextView priceTextView = helper.getView(R.id.goods_price);

            Glide.with(mContext)
                    .load(UrlUtil.resolveUrl(item.getPic()))
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .into(imageView);
            nameTextView.setText(item.getName());
            // The points become text through concatenation so setText does not treat them as a
            // resource id; the price gets 元 appended, e.g. 99 shows as 99元.
            integralTextView.setText(item.getIntegral()+"");
            priceTextView.setText(item.getPrice()+"元");
            // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
            // cash price is drawn crossed out next to the points cost.
            priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }
}
