package core.health.app.ui.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViHeartRateActivity;

/**
 * Error callback of ViHeartRateActivity's heart-rate average request: hands the error to
 * onHeartRateAverageError.
 */
public final class HeartRateAverageErrorHandler implements OnError {
    private final ViHeartRateActivity host;

    public HeartRateAverageErrorHandler(ViHeartRateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onHeartRateAverageError(error);
    }
}
