/*
 * Binds video records to cover images, loading each record's URL straight into the cover view with
 * Glide.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMVideoBean;

public class VideoAdapter extends BaseQuickAdapter<XMVideoBean.RecordsBean, BaseViewHolder> {
    public OrientationUtils orientationUtils;

    public VideoAdapter() {
        super(R.layout.item_video_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, XMVideoBean.RecordsBean item) {
        ImageView imageView = helper.getView(R.id.cover);
        // Adjusting view bounds, together with a request that applies no transformations, lets the
        // cover keep the image's own aspect ratio instead of being cropped to the view.
        imageView.setAdjustViewBounds(true);
        Glide.with(mContext)
                .setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().dontTransform())
                .load(item.getUrl())
                .into(imageView);
    }
}
