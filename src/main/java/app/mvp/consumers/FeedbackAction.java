/*
 * Forwards save errors to the XMFeedbackPresenter given at construction instead of a static
 * handler, so each instance serves one presenter. Both accept overloads delegate to
 * ErrorConsumerKt with this instance, and onApiError passes the handler's throwables through
 * unchanged.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMFeedbackPresenter;

public final class FeedbackAction implements ErrorConsumer {
    /**
     * It is fixed at construction. If it is null, onApiError raises NullPointerException inside
     * the try, and the catch rethrows it as is.
     */
    public final XMFeedbackPresenter presenter;

    public FeedbackAction(XMFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            presenter.handleSaveError(exception);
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
