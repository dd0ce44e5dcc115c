package lib.health.core.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMHrvActivity;

/**
 * Error callback of XMHrvActivity's news request: hands the error to applyActionSafely.
 */
public final class NewsErrorHandler implements OnError {
    private final XMHrvActivity host;

    public NewsErrorHandler(XMHrvActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.applyActionSafely(error);
    }
}
