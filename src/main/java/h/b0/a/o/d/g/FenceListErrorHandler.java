package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.FenceActivity;

/**
 * Error callback of FenceActivity's fence list request: hands the error to onRequestFailed.
 */
public final class FenceListErrorHandler implements OnError {
    private final FenceActivity host;

    public FenceListErrorHandler(FenceActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRequestFailed(error);
    }
}
