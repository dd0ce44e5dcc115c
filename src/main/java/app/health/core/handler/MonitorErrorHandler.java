package app.health.core.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.HealthTemperatureActivity;

/**
 * Error callback of HealthTemperatureActivity's monitor list request: hands the error to
 * onMonitorError.
 */
public final class MonitorErrorHandler implements OnError {
    private final HealthTemperatureActivity host;

    public MonitorErrorHandler(HealthTemperatureActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onMonitorError(error);
    }
}
