/*
 * Routes an ApiException to notifyLoadError on one XMNewsPresenter instance, along with the
 * forceRefresh flag given at construction. Unlike the singleton consumers, each use builds its own
 * object. accept passes values and errors to ErrorConsumerKt.
 */
package app.mvp.consumers;

import com.fenravel.xmhealth.mvp.presenter.XMNewsPresenter;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

public final class NewsConsumer implements ErrorConsumer {
    public final XMNewsPresenter presenter;
    public final boolean forceRefresh;

    /**
     * Both values are stored as given, with no null check on presenter. A null presenter shows up
     * as a NullPointerException from onApiError, which is rethrown unchanged.
     */
    public NewsConsumer(XMNewsPresenter presenter, boolean forceRefresh) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onApiError(ApiException e) {
        try {
            presenter.notifyLoadError(forceRefresh, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object o) throws Throwable {
        ErrorConsumerKt.acceptValue(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorConsumerKt.acceptError(this, throwable);
    }

    // Passes checked exceptions from the presenter on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
