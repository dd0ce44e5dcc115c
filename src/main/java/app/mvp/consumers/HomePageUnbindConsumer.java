/*
 * Routes unbind API errors from the home page to XMHomePagePresenter.showUnbindError using one
 * shared instance with no fields. The accept overloads call ErrorConsumerKt with this instance,
 * and onApiError lets the handler's throwables propagate without wrapping.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMHomePagePresenter;

public final class HomePageUnbindConsumer implements ErrorConsumer {
    public static final HomePageUnbindConsumer INSTANCE = new HomePageUnbindConsumer();

    private HomePageUnbindConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMHomePagePresenter.showUnbindError(exception);
        } catch (Throwable thrown) {
            // Rethrowing the caught object as is keeps its exception type, so callers can still
            // catch it by that type.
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
