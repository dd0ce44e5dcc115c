package core.health.app.ui.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViHeartRateActivity;

/**
 * Error callback of ViHeartRateActivity's news request: hands the error to onNewsError.
 */
public final class NewsErrorHandler implements OnError {
    private final ViHeartRateActivity host;

    public NewsErrorHandler(ViHeartRateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onNewsError(error);
    }
}
