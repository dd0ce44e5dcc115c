package health.common.core.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.fragment.XMIntegralOrderFragment;

/**
 * Error callback of XMIntegralOrderFragment's order list request: hands the error to checkLogin.
 */
public final class IntegralOrderErrorCallback implements OnError {
    private final XMIntegralOrderFragment host;

    public IntegralOrderErrorCallback(XMIntegralOrderFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.checkLogin(error);
    }
}
