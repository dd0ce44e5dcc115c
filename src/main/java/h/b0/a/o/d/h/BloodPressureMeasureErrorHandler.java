package h.b0.a.o.d.h;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodPressureFragment;

/**
 * Error callback of H19BloodPressureFragment's measure request: hands the error to handleError.
 */
public final class BloodPressureMeasureErrorHandler implements OnError {
    private final H19BloodPressureFragment host;

    public BloodPressureMeasureErrorHandler(H19BloodPressureFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
