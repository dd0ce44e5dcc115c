package app.health.core.activity.comm;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.comm.XMEditStudentActivity;

/**
 * Error callback of XMEditStudentActivity's student update request: hands the error to handleError.
 */
public final class StudentEditErrorHandler implements OnError {
    private final XMEditStudentActivity host;

    public StudentEditErrorHandler(XMEditStudentActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleError(error);
    }
}
