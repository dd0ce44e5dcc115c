/*
 * Forwards API errors from adding to the cart to XMCartPresenter.handleAddError, using one shared
 * instance with no state. Both accept overloads pass this instance and their argument to
 * ErrorConsumerKt. onApiError lets any throwable from the handler escape as is.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMCartPresenter;

public final class CartAddConsumer implements ErrorConsumer {
    /**
     * The private constructor leaves INSTANCE as the only object, so every caller shares it.
     */
    public static final CartAddConsumer INSTANCE = new CartAddConsumer();

    private CartAddConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMCartPresenter.handleAddError(exception);
        } catch (Throwable thrown) {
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
