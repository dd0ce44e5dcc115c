package common.health.app.device.xiaoxin;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.xiaoxin.XxTelDirectActivity;

/**
 * Error callback of XxTelDirectActivity's contact delete request: hands the error to
 * handleDeleteError.
 */
public final class DeleteTelErrorHandler implements OnError {
    private final XxTelDirectActivity host;

    public DeleteTelErrorHandler(XxTelDirectActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleDeleteError(error);
    }
}
