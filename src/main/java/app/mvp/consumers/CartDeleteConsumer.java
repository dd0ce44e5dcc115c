/*
 * Forwards cart-deletion API errors to the static XMCartPresenter.handleDeleteError. One stateless
 * instance is shared. Both accept overloads delegate to ErrorConsumerKt with this instance, and
 * onApiError wraps the handler call only to pass its throwables through untouched.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMCartPresenter;

public final class CartDeleteConsumer implements ErrorConsumer {
    public static final CartDeleteConsumer INSTANCE = new CartDeleteConsumer();

    private CartDeleteConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMCartPresenter.handleDeleteError(exception);
        } catch (Throwable thrown) {
            // Checked or unchecked, the caught throwable is thrown again as the same object, not
            // wrapped in a new exception.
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
