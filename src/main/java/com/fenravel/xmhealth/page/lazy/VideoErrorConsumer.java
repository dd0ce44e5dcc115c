package com.fenravel.xmhealth.page.lazy;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.fragment.lazy.HealthVideoFragment;

/**
 * Error callback of HealthVideoFragment's video list request: hands the error to onError.
 */
public final class VideoErrorConsumer implements OnError {
    private final HealthVideoFragment host;

    public VideoErrorConsumer(HealthVideoFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onError(error);
    }
}
