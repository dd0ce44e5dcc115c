package app.health.common.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMPressureActivity;

/**
 * Error callback of XMPressureActivity's news request: hands the error to onNewsError.
 */
public final class NewsErrorConsumer implements OnError {
    private final XMPressureActivity host;

    public NewsErrorConsumer(XMPressureActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onNewsError(error);
    }
}
