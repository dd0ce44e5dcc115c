/*
 * Routes load API errors to XMPersonalPresenter.showLoadError through one shared instance with no
 * state. The two accept overloads pass this instance and their argument to ErrorConsumerKt, and
 * onApiError lets any throwable from the static handler escape in its original form.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;

public final class PersonalLoadConsumer implements ErrorConsumer {
    public static final PersonalLoadConsumer INSTANCE = new PersonalLoadConsumer();

    private PersonalLoadConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMPersonalPresenter.showLoadError(exception);
        } catch (Throwable thrown) {
            // rethrow throws the caught object itself, so the throw keyword only marks the end of
            // this branch.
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
