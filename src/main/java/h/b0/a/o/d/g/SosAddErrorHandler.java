package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19SOSActivity;

/**
 * Error callback of H19SOSActivity's SOS add request: hands the error to onAddError.
 */
public final class SosAddErrorHandler implements OnError {
    private final H19SOSActivity host;

    public SosAddErrorHandler(H19SOSActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onAddError(error);
    }
}
