/*
 * Answers an API error by calling dispose on the ApiException itself, with no presenter involved.
 * It is one shared stateless instance whose accept overloads delegate to ErrorConsumerKt.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

public final class DisposeAction implements ErrorConsumer {
    public static final DisposeAction INSTANCE = new DisposeAction();

    private DisposeAction() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        // No try block surrounds this call, so anything dispose throws propagates directly.
        exception.dispose();
    }

    @Override
    public void accept(Object value) throws Throwable {
        ErrorConsumerKt.acceptValue(this, value);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorConsumerKt.acceptError(this, error);
    }
}
