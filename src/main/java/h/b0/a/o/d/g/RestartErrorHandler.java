package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19SettingActivity;

/**
 * Error callback of H19SettingActivity's restart request: hands the error to onRestartError.
 */
public final class RestartErrorHandler implements OnError {
    private final H19SettingActivity host;

    public RestartErrorHandler(H19SettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRestartError(error);
    }
}
