/*
 * Receives a finished banner load as one BannerData subtype through a single method.
 */
package app.ad.banner.loader;

import app.ad.banner.model.BannerData;

public interface BannerDataCallback<T extends BannerData> {
    void onLoaded(T data);
}
