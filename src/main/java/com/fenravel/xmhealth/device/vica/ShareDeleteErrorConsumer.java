package com.fenravel.xmhealth.device.vica;

import app.api.ApiException;
import app.api.OnError;

/**
 * Error callback of ViSharedManagerActivity's share delete request: hands the error to
 * handleShareError.
 */
public final class ShareDeleteErrorConsumer implements OnError {
    private final ViSharedManagerActivity host;

    public ShareDeleteErrorConsumer(ViSharedManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleShareError(error);
    }
}
