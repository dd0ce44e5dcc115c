package app.valsarex;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

/**
 * Stateless singleton that toasts the message of XMValsaRexActivity's bind errors. Use INSTANCE,
 * since the constructor is private.
 */
public final class ValsaRexActivityConsumer implements ErrorConsumer {

    public static final ValsaRexActivityConsumer INSTANCE = new ValsaRexActivityConsumer();

    private ValsaRexActivityConsumer() {
    }

    @Override
    public final void onApiError(ApiException error) {
        try {
            error.show();
        } catch (Throwable thrown) {
            // Lets any Throwable from show escape unwrapped, even a checked one. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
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
