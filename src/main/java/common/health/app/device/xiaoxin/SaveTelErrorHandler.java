package common.health.app.device.xiaoxin;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.xiaoxin.XxTelUpdateActivity;

/**
 * Error callback of XxTelUpdateActivity's contact save request: hands the error to
 * handleRequestError.
 */
public final class SaveTelErrorHandler implements OnError {
    private final XxTelUpdateActivity host;

    public SaveTelErrorHandler(XxTelUpdateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestError(error);
    }
}
