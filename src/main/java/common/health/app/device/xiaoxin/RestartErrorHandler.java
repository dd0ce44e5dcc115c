package common.health.app.device.xiaoxin;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.xiaoxin.XxSettingActivity;

/**
 * Error callback of XxSettingActivity's restart request: hands the error to handleRequestError.
 */
public final class RestartErrorHandler implements OnError {
    private final XxSettingActivity host;

    public RestartErrorHandler(XxSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestError(error);
    }
}
