/*
 * Routes API errors from the cart's sub action to XMCartPresenter.handleSubError through one
 * shared instance that holds no state. Both accept overloads call ErrorConsumerKt with this
 * instance. onApiError propagates the handler's throwables unchanged.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMCartPresenter;

public final class CartSubConsumer implements ErrorConsumer {
    public static final CartSubConsumer INSTANCE = new CartSubConsumer();

    private CartSubConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMCartPresenter.handleSubError(exception);
        } catch (Throwable thrown) {
            // The same throwable object propagates, so callers see the handler's original type and
            // stack trace.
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
