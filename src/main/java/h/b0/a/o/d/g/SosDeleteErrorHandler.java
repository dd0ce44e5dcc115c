package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19SOSListActivity;

/**
 * Error callback of H19SOSListActivity's SOS delete request: hands the error to onDeleteError.
 */
public final class SosDeleteErrorHandler implements OnError {
    private final H19SOSListActivity host;

    public SosDeleteErrorHandler(H19SOSListActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onDeleteError(error);
    }
}
