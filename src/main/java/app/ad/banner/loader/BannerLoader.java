/*
 * Starts an asynchronous banner load, reports whether it is still running, and cancels it; results
 * arrive through a BannerDataCallback.
 */
package app.ad.banner.loader;

import app.ad.banner.model.BannerData;

/** 广告数据加载 */
public interface BannerLoader<T extends BannerData> {

    void load(int width, float height, float density, BannerDataCallback<T> callback);

    boolean isLoading();

    void cancel();
}
