package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19SOSActivity;

/**
 * Error callback of H19SOSActivity's SOS update request: hands the error to onUpdateError.
 */
public final class SosUpdateErrorHandler implements OnError {
    private final H19SOSActivity host;

    public SosUpdateErrorHandler(H19SOSActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onUpdateError(error);
    }
}
