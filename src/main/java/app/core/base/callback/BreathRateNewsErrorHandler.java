package app.core.base.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMBreathRateActivity;

/**
 * Error callback of XMBreathRateActivity's news request: hands the error to onRequestAfter.
 */
public final class BreathRateNewsErrorHandler implements OnError {
    private final XMBreathRateActivity host;

    public BreathRateNewsErrorHandler(XMBreathRateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRequestAfter(error);
    }
}
