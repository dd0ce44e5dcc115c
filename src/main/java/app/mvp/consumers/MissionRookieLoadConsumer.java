/*
 * Routes load errors to the static XMMissionRookieFPresenter.onLoadError through a single shared
 * instance that holds no state. The two accept overloads delegate to ErrorConsumerKt with this
 * instance, and onApiError rethrows any throwable from the handler in its original form.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMMissionRookieFPresenter;

public final class MissionRookieLoadConsumer implements ErrorConsumer {
    public static final MissionRookieLoadConsumer INSTANCE = new MissionRookieLoadConsumer();

    private MissionRookieLoadConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMMissionRookieFPresenter.onLoadError(exception);
        } catch (Throwable thrown) {
            // rethrow never returns normally, so this throw is reached only for control flow and
            // the caller sees the handler's exception.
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
