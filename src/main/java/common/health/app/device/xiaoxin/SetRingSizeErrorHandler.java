package common.health.app.device.xiaoxin;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.xiaoxin.XxRingSettingActivity;

/**
 * Error callback of XxRingSettingActivity's ringtone volume request: hands the error to
 * handleRequestError.
 */
public final class SetRingSizeErrorHandler implements OnError {
    private final XxRingSettingActivity host;

    public SetRingSizeErrorHandler(XxRingSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestError(error);
    }
}
