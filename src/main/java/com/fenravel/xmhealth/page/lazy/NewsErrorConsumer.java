package com.fenravel.xmhealth.page.lazy;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.fragment.lazy.HealthNewsFragment;

/**
 * Error callback of HealthNewsFragment's news list request: hands the error to onError.
 */
public final class NewsErrorConsumer implements OnError {
    private final HealthNewsFragment host;

    public NewsErrorConsumer(HealthNewsFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onError(error);
    }
}
