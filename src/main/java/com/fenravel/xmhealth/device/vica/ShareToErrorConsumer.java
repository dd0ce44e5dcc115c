package com.fenravel.xmhealth.device.vica;

import app.api.ApiException;
import app.api.OnError;

/**
 * Error callback of ViShareToFragment's my-shares list request: hands the error to handleError.
 */
public final class ShareToErrorConsumer implements OnError {
    private final ViShareToFragment host;

    public ShareToErrorConsumer(ViShareToFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
