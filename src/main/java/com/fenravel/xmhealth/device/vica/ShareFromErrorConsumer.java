package com.fenravel.xmhealth.device.vica;

import app.api.ApiException;
import app.api.OnError;

/**
 * Error callback of ViShareFromFragment's shared-with-me list request: hands the error to
 * handleError.
 */
public final class ShareFromErrorConsumer implements OnError {
    private final ViShareFromFragment host;

    public ShareFromErrorConsumer(ViShareFromFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
