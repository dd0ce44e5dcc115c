/*
 * Routes API errors to the static XMWarmHeartHomePresenter.ignoreError through one shared instance
 * that holds no state. The accept overloads pass this instance and their argument to
 * ErrorConsumerKt, while onApiError forwards the ApiException and lets the handler's throwables
 * escape in their original form.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMWarmHeartHomePresenter;

public final class WarmHeartHomeIgnoreConsumer implements ErrorConsumer {
    public static final WarmHeartHomeIgnoreConsumer INSTANCE = new WarmHeartHomeIgnoreConsumer();

    private WarmHeartHomeIgnoreConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMWarmHeartHomePresenter.ignoreError(exception);
        } catch (Throwable thrown) {
            // rethrow never returns, so the handler's exact throwable, with its type and stack
            // trace, reaches the caller of onApiError.
            throw rethrow(thrown);
        }
    }

    @Override
    public void accept(Object value) throws Throwable {
        ErrorConsumerKt.acceptValue(this, value);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorConsumerKt.acceptError(this, error);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
