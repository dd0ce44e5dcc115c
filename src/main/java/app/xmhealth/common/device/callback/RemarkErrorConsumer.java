package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;

/**
 * Error callback of ViDeviceManagerActivity's remark request: hands the error to onRemarkError.
 */
public final class RemarkErrorConsumer implements OnError {
    private final ViDeviceManagerActivity host;

    public RemarkErrorConsumer(ViDeviceManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRemarkError(error);
    }
}
