package app.core.base.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.XMChangePswActivity;

/**
 * Stateless error callback of XMChangePswActivity's password change request: hands the error to
 * XMChangePswActivity.onChangePswError.
 */
public final class ChangePswErrorHandler implements OnError {
    public static final ChangePswErrorHandler INSTANCE = new ChangePswErrorHandler();

    private ChangePswErrorHandler() {
    }

    @Override
    public void onError(ApiException error) throws Exception {
        XMChangePswActivity.onChangePswError(error);
    }
}
