package app.health.base.http.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.bodyfat.BFUpdateActivity;

/**
 * Error callback of BFUpdateActivity's body-fat update request: hands the error to handleError.
 */
public final class BFUpdateErrorCallback implements OnError {
    private final BFUpdateActivity host;

    public BFUpdateErrorCallback(BFUpdateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
