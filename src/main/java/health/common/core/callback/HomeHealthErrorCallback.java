package health.common.core.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.fragment.XMHomeHealthV2Fragment;

/**
 * Error callback of XMHomeHealthV2Fragment's collect names request: hands the error to checkLogin.
 */
public final class HomeHealthErrorCallback implements OnError {
    private final XMHomeHealthV2Fragment host;

    public HomeHealthErrorCallback(XMHomeHealthV2Fragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.checkLogin(error);
    }
}
