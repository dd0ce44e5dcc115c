package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19LocationFreqActivity;

/**
 * Error callback of H19LocationFreqActivity's location frequency request: hands the error to
 * onPositionModeError.
 */
public final class LocationFreqErrorHandler implements OnError {
    private final H19LocationFreqActivity host;

    public LocationFreqErrorHandler(H19LocationFreqActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onPositionModeError(error);
    }
}
