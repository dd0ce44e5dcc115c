package app.health.core.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.HealthTemperatureActivity;

/**
 * Error callback of HealthTemperatureActivity's detail request: hands the error to onDetailError.
 */
public final class DetailErrorHandler implements OnError {
    private final HealthTemperatureActivity host;

    public DetailErrorHandler(HealthTemperatureActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onDetailError(error);
    }
}
