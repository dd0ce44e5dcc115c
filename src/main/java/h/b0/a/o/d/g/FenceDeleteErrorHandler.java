package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.FenceActivity;

/**
 * Error callback of FenceActivity's fence delete request: hands the error to onRequestError.
 */
public final class FenceDeleteErrorHandler implements OnError {
    private final FenceActivity host;

    public FenceDeleteErrorHandler(FenceActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRequestError(error);
    }
}
