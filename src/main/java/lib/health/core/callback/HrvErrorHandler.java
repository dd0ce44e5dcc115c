package lib.health.core.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMHrvActivity;

/**
 * Error callback of XMHrvActivity's HRV request: hands the error to applyAction.
 */
public final class HrvErrorHandler implements OnError {
    private final XMHrvActivity host;

    public HrvErrorHandler(XMHrvActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.applyAction(error);
    }
}
