package h.b0.a.o.f;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViAddSharedActivity;

/**
 * Error callback of ViAddSharedActivity's share list request: hands the error to handleLoadError.
 */
public final class SharedLoadErrorHandler implements OnError {
    private final ViAddSharedActivity host;

    public SharedLoadErrorHandler(ViAddSharedActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleLoadError(error);
    }
}
