package lib.health.core.net.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.comm.XMH5QuanyiActivity;

/**
 * Stateless error callback of XMH5QuanyiActivity's video-doctor request: hands the error to
 * XMH5QuanyiActivity.ignoreError.
 */
public final class RxErrorHandler implements OnError {
    public static final RxErrorHandler INSTANCE = new RxErrorHandler();

    private RxErrorHandler() {
    }

    @Override
    public void onError(ApiException error) throws Exception {
        XMH5QuanyiActivity.ignoreError(error);
    }
}
