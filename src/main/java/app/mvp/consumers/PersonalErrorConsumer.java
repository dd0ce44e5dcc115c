/*
 * Forwards personal-page API errors to the static XMPersonalPresenter.showError through a single
 * shared stateless instance. Both accept overloads delegate to ErrorConsumerKt with this instance.
 * onApiError wraps the handler call only so that its throwables propagate unchanged and
 * undeclared.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;

public final class PersonalErrorConsumer implements ErrorConsumer {
    /**
     * The private constructor makes this the one instance, and the class has no fields for callers
     * to share.
     */
    public static final PersonalErrorConsumer INSTANCE = new PersonalErrorConsumer();

    private PersonalErrorConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMPersonalPresenter.showError(exception);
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
