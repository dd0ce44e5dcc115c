package shared.common.app.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMTempActivity;

/**
 * Error callback of XMTempActivity's temperature request: hands the error to
 * handleTemperatureError.
 */
public final class TemperatureErrorHandler implements OnError {
    private final XMTempActivity host;

    public TemperatureErrorHandler(XMTempActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleTemperatureError(error);
    }
}
