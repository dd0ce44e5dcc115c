/*
 * Routes API errors from order creation to XMPayPresenter.ignoreCancelError through one shared
 * instance that holds no state. Both accept overloads hand this instance to ErrorConsumerKt.
 * onApiError calls the static handler and passes any throwable it raises through unchanged.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMPayPresenter;

public final class PayCreateOrderConsumer implements ErrorConsumer {
    public static final PayCreateOrderConsumer INSTANCE = new PayCreateOrderConsumer();

    private PayCreateOrderConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMPayPresenter.ignoreCancelError(exception);
        } catch (Throwable thrown) {
            // The caught throwable keeps its identity here, so a caller catching by type still
            // matches what the handler threw.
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
