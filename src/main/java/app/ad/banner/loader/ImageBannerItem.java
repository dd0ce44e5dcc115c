/*
 * Shows one banner ad as a full-size image that opens its content URL when tapped. createView
 * builds an empty ImageView that fills its parent. bindView reads the item at pos as an XMBaseAd,
 * loads its resolved image URL with Glide, and installs the click handler. Any failure while
 * binding is caught, and the image is cleared.
 */
package app.ad.banner.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ad.banner.model.BannerData;
import app.util.UrlUtil;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.bean.XMBaseAd;

public class ImageBannerItem implements BannerItemFactory<ImageView> {

    @Override
    public ImageView createView(Context context) {
        ImageView imageView = new ImageView(context);

        // FIT_XY stretches the picture to fill both axes and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // -1 is the value of MATCH_PARENT, so the image fills its parent in both width and height.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
        imageView.setLayoutParams(params);

        return imageView;
    }

    @Override
    public void bindView(Context context, ImageView imageView, BannerData data, int pos) {
        XMBaseAd xmBaseAd = null;
        try {
            // A pos outside the list or an item that is not an XMBaseAd throws here and is handled
            // by the catch below.
            xmBaseAd = (XMBaseAd) data.getItems().get(pos);
            String imgUrl = xmBaseAd.getImgUrl();
            final String contentUrl = xmBaseAd.getContentUrl();

            // With an empty image URL nothing is loaded, so the view keeps whatever bitmap it
            // already had.
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(context).load(UrlUtil.resolveUrl(imgUrl)).into(imageView);
            }

            // Each bind replaces the listener, so a reused view opens only the URL of the item
            // bound last.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(contentUrl)) {
                        XMH5Activity.start(context, contentUrl);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageBitmap(null);
        }
    }
}
