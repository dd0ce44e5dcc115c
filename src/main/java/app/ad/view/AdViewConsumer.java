/*
 * ErrorConsumer that sends each API error to the XMLaunchAdView given at construction by calling
 * its onLoadError.
 */
package app.ad.view;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.view.XMLaunchAdView;

public final class AdViewConsumer implements ErrorConsumer {
    /**
     * Fixed at construction. A null view would make onApiError throw NullPointerException.
     */
    public final XMLaunchAdView view;

    @Override
    public final void onApiError(ApiException e) throws Exception {
        this.view.onLoadError(e);
    }

    public AdViewConsumer(XMLaunchAdView view) {
        super();
        this.view = view;
    }
}
