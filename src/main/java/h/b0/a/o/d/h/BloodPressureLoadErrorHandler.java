package h.b0.a.o.d.h;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodPressureFragment;

/**
 * Error callback of H19BloodPressureFragment's day load request: hands the error to
 * handleLoadError.
 */
public final class BloodPressureLoadErrorHandler implements OnError {
    private final H19BloodPressureFragment host;

    public BloodPressureLoadErrorHandler(H19BloodPressureFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleLoadError(error);
    }
}
