package com.fenravel.xmhealth.device.vica;

import app.api.ApiException;
import app.api.OnError;

/**
 * Error callback of ViInOutActivity's in/out record request: hands the error to handleError.
 */
public final class InOutErrorConsumer implements OnError {
    private final ViInOutActivity host;

    public InOutErrorConsumer(ViInOutActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
