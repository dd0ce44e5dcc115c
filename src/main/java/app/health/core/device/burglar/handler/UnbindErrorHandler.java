package app.health.core.device.burglar.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.burglar.activity.BGHomeActivity;

/**
 * Error callback of BGHomeActivity's unbind request: hands the error to handleRequestFailure.
 */
public final class UnbindErrorHandler implements OnError {
    private final BGHomeActivity host;

    public UnbindErrorHandler(BGHomeActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestFailure(error);
    }
}
