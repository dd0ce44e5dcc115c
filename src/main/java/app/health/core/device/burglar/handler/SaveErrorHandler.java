package app.health.core.device.burglar.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.burglar.activity.FirstAddLinkActivity;

/**
 * Error callback of FirstAddLinkActivity's SOS save request: hands the error to handleSaveError.
 */
public final class SaveErrorHandler implements OnError {
    private final FirstAddLinkActivity host;

    public SaveErrorHandler(FirstAddLinkActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleSaveError(error);
    }
}
