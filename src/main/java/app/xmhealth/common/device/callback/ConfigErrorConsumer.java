package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;

/**
 * Error callback of ViDeviceManagerActivity's config load request: hands the error to
 * onLoadConfigError.
 */
public final class ConfigErrorConsumer implements OnError {
    private final ViDeviceManagerActivity host;

    public ConfigErrorConsumer(ViDeviceManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onLoadConfigError(error);
    }
}
