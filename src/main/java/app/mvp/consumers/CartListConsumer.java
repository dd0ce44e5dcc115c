/*
 * Hands cart-list API errors to XMCartPresenter.handleListError through a single shared, stateless
 * instance. The accept overloads pass this instance to ErrorConsumerKt helpers, and onApiError
 * calls the static handler and rethrows whatever it raises without wrapping it.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMCartPresenter;

public final class CartListConsumer implements ErrorConsumer {
    public static final CartListConsumer INSTANCE = new CartListConsumer();

    private CartListConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMCartPresenter.handleListError(exception);
        } catch (Throwable thrown) {
            // The throw before rethrow is never reached at run time. It only marks that onApiError
            // cannot fall through past the catch.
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
