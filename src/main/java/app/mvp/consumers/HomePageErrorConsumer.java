/*
 * Sends general home-page API errors to the static XMHomePagePresenter.showError through a single
 * stateless INSTANCE. Both accept overloads delegate to ErrorConsumerKt with this instance.
 * onApiError passes any throwable from the handler up unchanged, checked exceptions included.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMHomePagePresenter;

public final class HomePageErrorConsumer implements ErrorConsumer {
    /**
     * The constructor is private, so this shared object is the only instance that exists.
     */
    public static final HomePageErrorConsumer INSTANCE = new HomePageErrorConsumer();

    private HomePageErrorConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMHomePagePresenter.showError(exception);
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
