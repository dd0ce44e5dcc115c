/*
 * Sends an ApiException to the static XMChangeNamePresenter.handleUpdateError. With a private
 * constructor and no instance fields, the one INSTANCE can serve every caller, and accept hands
 * values and errors to ErrorConsumerKt.
 */
package app.mvp.consumers;

import com.fenravel.xmhealth.mvp.presenter.XMChangeNamePresenter;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

public final class ChangeNameConsumer implements ErrorConsumer {
    public static final ChangeNameConsumer INSTANCE = new ChangeNameConsumer();

    private ChangeNameConsumer() {}

    @Override
    public final void onApiError(ApiException e) {
        try {
            XMChangeNamePresenter.handleUpdateError(e);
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
        // Only the compile-time view changes here: the erased cast leaves the thrown object and
        // its stack trace as the presenter produced them.
        throw (T) thrown;
    }
}
