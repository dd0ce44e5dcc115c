package common.health.app.device.xiaoxin;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.xiaoxin.XxTelDirectActivity;

/**
 * Error callback of XxTelDirectActivity's contact list request: hands the error to
 * handleRequestError.
 */
public final class LoadTelErrorHandler implements OnError {
    private final XxTelDirectActivity host;

    public LoadTelErrorHandler(XxTelDirectActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestError(error);
    }
}
