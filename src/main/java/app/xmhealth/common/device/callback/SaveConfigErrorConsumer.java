package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;

/**
 * Error callback of ViDeviceManagerActivity's config save request: hands the error to
 * onSaveConfigError.
 */
public final class SaveConfigErrorConsumer implements OnError {
    private final ViDeviceManagerActivity host;

    public SaveConfigErrorConsumer(ViDeviceManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onSaveConfigError(error);
    }
}
