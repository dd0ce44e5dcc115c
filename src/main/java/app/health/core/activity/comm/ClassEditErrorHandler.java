package app.health.core.activity.comm;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.comm.XMEditClassActivity;

/**
 * Error callback of XMEditClassActivity's class update request: hands the error to handleError.
 */
public final class ClassEditErrorHandler implements OnError {
    private final XMEditClassActivity host;

    public ClassEditErrorHandler(XMEditClassActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
