package app.health.core.rx.error;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.view.health.SleepView3;

/**
 * Stateless error callback of SleepView3's sleep request: hands the error to
 * SleepView3.ignoreError.
 */
public final class EmptyErrorHandler implements OnError {
    public static final EmptyErrorHandler INSTANCE = new EmptyErrorHandler();

    private EmptyErrorHandler() {
    }

    @Override
    public void onError(ApiException error) throws Exception {
        SleepView3.ignoreError(error);
    }
}
