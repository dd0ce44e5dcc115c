package app.health.core.device.burglar.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.burglar.activity.BGAddLinkActivity;

/**
 * Error callback of BGAddLinkActivity's SOS list request: hands the error to handleRequestError.
 */
public final class LoadSosErrorHandler implements OnError {
    private final BGAddLinkActivity host;

    public LoadSosErrorHandler(BGAddLinkActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRequestError(error);
    }
}
