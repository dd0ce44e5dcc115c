/*
 * Exposes a banner's item list together with integer position, height and width values.
 */
package app.ad.banner.model;

import java.util.List;

public interface BannerData<T> {
    List<T> getItems();

    int getPosition();

    int getHeight();

    int getWidth();
}
