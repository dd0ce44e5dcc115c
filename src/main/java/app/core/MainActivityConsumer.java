/*
 * Handles API errors for the main screen as a stateless singleton. onApiError passes each error to
 * MainActivity.logSubmitResult, and the two accept overloads hand raw values and throwables to
 * ErrorConsumerKt together with this consumer.
 */
package app.core;

import com.fenravel.xmhealth.MainActivity;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

public final class MainActivityConsumer implements ErrorConsumer {

    public static final MainActivityConsumer INSTANCE = new MainActivityConsumer();

    /**
     * Private, so INSTANCE is the only object.
     */
    private MainActivityConsumer() {
    }

    @Override
    public final void onApiError(ApiException error) {
        try {
            MainActivity.logSubmitResult(error);
        } catch (Throwable thrown) {
            // Any Throwable from logSubmitResult escapes unwrapped, even a checked one;
            // sneakyThrow never returns, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both accept overloads delegate to ErrorConsumerKt and pass this consumer along.
     */
    @Override
    public void accept(Object throwable) throws Throwable {
        ErrorConsumerKt.acceptValue(this, throwable);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorConsumerKt.acceptError(this, throwable);
    }

    // Rethrows the throwable unchanged without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
