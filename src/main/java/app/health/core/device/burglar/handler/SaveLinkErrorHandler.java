package app.health.core.device.burglar.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.burglar.activity.BGAddLinkActivity;

/**
 * Error callback of BGAddLinkActivity's SOS save request: hands the error to handleSaveError.
 */
public final class SaveLinkErrorHandler implements OnError {
    private final BGAddLinkActivity host;

    public SaveLinkErrorHandler(BGAddLinkActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleSaveError(error);
    }
}
