package h.b0.a.o.d.h;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodO2Fragment;

/**
 * Error callback of H19BloodO2Fragment's measure request: hands the error to handleError.
 */
public final class BloodO2MeasureErrorHandler implements OnError {
    private final H19BloodO2Fragment host;

    public BloodO2MeasureErrorHandler(H19BloodO2Fragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
