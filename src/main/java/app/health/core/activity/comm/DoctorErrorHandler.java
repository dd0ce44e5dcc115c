package app.health.core.activity.comm;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.comm.XMH5DoctorActivity;

/**
 * Stateless error callback of XMH5DoctorActivity's video-doctor request: hands the error to
 * XMH5DoctorActivity.ignoreError.
 */
public final class DoctorErrorHandler implements OnError {
    public static final DoctorErrorHandler handler = new DoctorErrorHandler();

    private DoctorErrorHandler() {
    }

    @Override
    public void onError(ApiException error) throws Exception {
        XMH5DoctorActivity.ignoreError(error);
    }
}
