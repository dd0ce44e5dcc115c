package app.health.base.http.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.bodyfat.BFListActivity;

/**
 * Error callback of BFListActivity's body-fat list request: hands the error to handleError.
 */
public final class BFListErrorCallback implements OnError {
    private final BFListActivity host;

    public BFListErrorCallback(BFListActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
