package h.b0.a.o.d.h;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodO2Fragment;

/**
 * Error callback of H19BloodO2Fragment's day load request: hands the error to handleLoadError.
 */
public final class BloodO2LoadErrorHandler implements OnError {
    private final H19BloodO2Fragment host;

    public BloodO2LoadErrorHandler(H19BloodO2Fragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleLoadError(error);
    }
}
