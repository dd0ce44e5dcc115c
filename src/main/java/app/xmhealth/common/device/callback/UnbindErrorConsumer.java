package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;

/**
 * Error callback of ViDeviceManagerActivity's unbind request: hands the error to onUnbindError.
 */
public final class UnbindErrorConsumer implements OnError {
    private final ViDeviceManagerActivity host;

    public UnbindErrorConsumer(ViDeviceManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onUnbindError(error);
    }
}
