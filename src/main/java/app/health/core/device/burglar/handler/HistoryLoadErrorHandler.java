package app.health.core.device.burglar.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.burglar.activity.BGHistoryActivity;

/**
 * Error callback of BGHistoryActivity's warning history request: hands the error to
 * handleLoadError.
 */
public final class HistoryLoadErrorHandler implements OnError {
    private final BGHistoryActivity host;

    public HistoryLoadErrorHandler(BGHistoryActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleLoadError(error);
    }
}
