package app.core.base.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMBreathRateActivity;

/**
 * Error callback of XMBreathRateActivity's breath-rate data request: hands the error to
 * onRequestBefore.
 */
public final class BreathRateDataErrorHandler implements OnError {
    private final XMBreathRateActivity host;

    public BreathRateDataErrorHandler(XMBreathRateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRequestBefore(error);
    }
}
