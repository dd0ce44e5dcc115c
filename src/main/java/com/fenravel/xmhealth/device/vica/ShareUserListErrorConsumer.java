package com.fenravel.xmhealth.device.vica;

import app.api.ApiException;
import app.api.OnError;

/**
 * Error callback of ViSharedManagerActivity's share user list request: hands the error to
 * handleUserListError.
 */
public final class ShareUserListErrorConsumer implements OnError {
    private final ViSharedManagerActivity host;

    public ShareUserListErrorConsumer(ViSharedManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleUserListError(error);
    }
}
