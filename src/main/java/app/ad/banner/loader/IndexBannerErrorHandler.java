/*
 * Singleton ErrorConsumer for the index banner request that passes each API error to
 * IndexBannerLoader.ignoreError, whose body is empty, so failures are dropped.
 */
package app.ad.banner.loader;

import app.api.ApiException;
import app.api.ErrorConsumer;

public final class IndexBannerErrorHandler implements ErrorConsumer {
    public static final IndexBannerErrorHandler INSTANCE;

    @Override
    public final void onApiError(ApiException e) throws Exception {
        IndexBannerLoader.ignoreError(e);
    }

    private IndexBannerErrorHandler() {
    }

    static {
        // The static block runs once at class load, and the private constructor keeps INSTANCE the
        // only instance.
        IndexBannerErrorHandler handler = new IndexBannerErrorHandler();
        INSTANCE = handler;
    }

}
