/*
 * Passes upload API errors from the home page to XMHomePagePresenter.ignoreUploadError through one
 * shared stateless instance. Both accept overloads hand this instance to ErrorConsumerKt. The try
 * and catch in onApiError exist only to let the handler's throwables pass out undeclared.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMHomePagePresenter;

public final class HomePageUploadConsumer implements ErrorConsumer {
    public static final HomePageUploadConsumer INSTANCE = new HomePageUploadConsumer();

    private HomePageUploadConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMHomePagePresenter.ignoreUploadError(exception);
        } catch (Throwable thrown) {
            // Whatever the handler threw is thrown again here as the very same object, so nothing
            // is swallowed on this path.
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
