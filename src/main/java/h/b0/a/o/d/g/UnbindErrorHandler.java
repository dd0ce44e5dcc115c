package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19SettingActivity;

/**
 * Error callback of H19SettingActivity's unbind request: hands the error to onUnbindError.
 */
public final class UnbindErrorHandler implements OnError {
    private final H19SettingActivity host;

    public UnbindErrorHandler(H19SettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onUnbindError(error);
    }
}
