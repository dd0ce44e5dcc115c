package lib.health.core.net.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.comm.XMVideoActivity;

/**
 * Error callback of XMVideoActivity's video list request: hands the error to handleEvent.
 */
public final class ActivityErrorHandler implements OnError {
    private final XMVideoActivity host;

    public ActivityErrorHandler(XMVideoActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleEvent(error);
    }
}
