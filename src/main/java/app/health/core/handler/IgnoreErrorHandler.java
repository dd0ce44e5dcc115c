package app.health.core.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.HealthTemperatureActivity;

/**
 * Stateless error callback of HealthTemperatureActivity's anomaly list request: hands the error to
 * HealthTemperatureActivity.ignoreError.
 */
public final class IgnoreErrorHandler implements OnError {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    private IgnoreErrorHandler() {
    }

    @Override
    public void onError(ApiException error) throws Exception {
        HealthTemperatureActivity.ignoreError(error);
    }
}
