package app.health.common.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMPressureActivity;

/**
 * Error callback of XMPressureActivity's fatigue request: hands the error to onFatigueError.
 */
public final class FatigueErrorConsumer implements OnError {
    private final XMPressureActivity host;

    public FatigueErrorConsumer(XMPressureActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onFatigueError(error);
    }
}
