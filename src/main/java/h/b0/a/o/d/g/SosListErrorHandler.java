package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19SOSListActivity;

/**
 * Error callback of H19SOSListActivity's SOS list request: hands the error to
 * onListError.
 */
public final class SosListErrorHandler implements OnError {
    private final H19SOSListActivity host;

    public SosListErrorHandler(H19SOSListActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onListError(error);
    }
}
