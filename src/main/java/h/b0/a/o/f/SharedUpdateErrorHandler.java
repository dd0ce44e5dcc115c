package h.b0.a.o.f;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViAddSharedActivity;

/**
 * Error callback of ViAddSharedActivity's share update request: hands the error to
 * handleUpdateError.
 */
public final class SharedUpdateErrorHandler implements OnError {
    private final ViAddSharedActivity host;

    public SharedUpdateErrorHandler(ViAddSharedActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleUpdateError(error);
    }
}
