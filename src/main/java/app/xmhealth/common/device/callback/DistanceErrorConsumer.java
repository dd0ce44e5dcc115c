/*
 * Holds the activity given at construction and calls it for each error. Exceptions from
 * onSetDistanceError, checked or not, propagate out of onError without being wrapped.
 */
package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;

/**
 * Error callback of ViDeviceManagerActivity's distance request: hands the error to
 * onSetDistanceError.
 */
public final class DistanceErrorConsumer implements OnError {
    private final ViDeviceManagerActivity host;

    public DistanceErrorConsumer(ViDeviceManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onSetDistanceError(error);
    }
}
