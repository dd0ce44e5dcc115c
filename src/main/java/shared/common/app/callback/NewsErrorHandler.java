package shared.common.app.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMTempActivity;

/**
 * Error callback of XMTempActivity's news request: hands the error to handleDenied.
 */
public final class NewsErrorHandler implements OnError {
    private final XMTempActivity host;

    public NewsErrorHandler(XMTempActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleDenied(error);
    }
}
