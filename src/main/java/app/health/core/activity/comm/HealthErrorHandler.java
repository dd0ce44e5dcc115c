package app.health.core.activity.comm;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.comm.HWHomeActivity;

/**
 * Error callback of HWHomeActivity's health info request: hands the error to handleResponse.
 */
public final class HealthErrorHandler implements OnError {
    private final HWHomeActivity host;

    public HealthErrorHandler(HWHomeActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleResponse(error);
    }
}
