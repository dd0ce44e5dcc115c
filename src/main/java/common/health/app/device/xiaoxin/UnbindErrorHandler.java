package common.health.app.device.xiaoxin;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.xiaoxin.XxSettingActivity;

/**
 * Error callback of XxSettingActivity's unbind request: hands the error to handleRequestError.
 */
public final class UnbindErrorHandler implements OnError {
    private final XxSettingActivity host;

    public UnbindErrorHandler(XxSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestError(error);
    }
}
