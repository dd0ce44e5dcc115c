/*
 * Builds and fills banner page views: createView makes one empty view, then bindView fills it from
 * the data item at index pos.
 */
package app.ad.banner.loader;

import android.content.Context;
import android.view.View;

import app.ad.banner.model.BannerData;

import java.io.Serializable;

public interface BannerItemFactory<T extends View> extends Serializable {
    T createView(Context context);
    void bindView(Context context,
                  T view,
                  BannerData data,
                  int pos);
}
