/*
 * Singleton ErrorConsumer for the shop banner request that passes each API error to
 * ShopBannerLoader.ignoreError, which does nothing, so failures are silently dropped.
 */
package app.ad.banner.loader;

import app.api.ApiException;
import app.api.ErrorConsumer;

public final class ShopBannerErrorHandler implements ErrorConsumer {
    public static final ShopBannerErrorHandler INSTANCE;

    @Override
    public final void onApiError(ApiException e) throws Exception {
        ShopBannerLoader.ignoreError(e);
    }

    private ShopBannerErrorHandler() {
    }

    static {
        // Built once in the static initializer; the private constructor prevents any other
        // instance.
        ShopBannerErrorHandler handler = new ShopBannerErrorHandler();
        INSTANCE = handler;
    }
}
