/*
 * Sends API errors to XMBloodPressurePresenter.handleNewsError through one stateless shared
 * instance. onApiError passes the ApiException straight to that static handler, and both accept
 * overloads hand this instance and their argument to ErrorConsumerKt. Anything the handler throws
 * leaves unchanged.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMBloodPressurePresenter;

public final class BloodPressureNewsConsumer implements ErrorConsumer {
    public static final BloodPressureNewsConsumer INSTANCE = new BloodPressureNewsConsumer();

    private BloodPressureNewsConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMBloodPressurePresenter.handleNewsError(exception);
        } catch (Throwable thrown) {
            // rethrow never returns, and the throw only ends this branch, so the handler's
            // throwable reaches the caller unwrapped.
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
