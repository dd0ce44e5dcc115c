/*
 * Sends upload API errors from the personal page to XMPersonalPresenter.showUploadError through a
 * single stateless shared instance. Both accept overloads delegate to ErrorConsumerKt with this
 * instance. onApiError forwards the ApiException and rethrows anything the handler raises,
 * unwrapped and undeclared.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;

public final class PersonalUploadConsumer implements ErrorConsumer {
    public static final PersonalUploadConsumer INSTANCE = new PersonalUploadConsumer();

    private PersonalUploadConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMPersonalPresenter.showUploadError(exception);
        } catch (Throwable thrown) {
            // Any checked or unchecked throwable from showUploadError passes through here
            // unchanged, and nothing is logged or swallowed.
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
