package app.valsarex;

import com.fenravel.xmhealth.activity.comm.XMValsaRexActivity;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerDefaults;

/**
 * Stateless singleton that sends API errors to XMValsaRexActivity.runThrowing. Use INSTANCE, since
 * the constructor is private.
 */
public final class ValsaRexActivityConsumer implements ErrorConsumer {

    public static final ValsaRexActivityConsumer INSTANCE = new ValsaRexActivityConsumer();

    private ValsaRexActivityConsumer() {
    }

    @Override
    public final void onError(ApiException error) {
        try {
            XMValsaRexActivity.runThrowing(error);
        } catch (Throwable thrown) {
            // Lets any Throwable from runThrowing escape unwrapped, even a checked one. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both accept overloads delegate to ErrorConsumerDefaults and pass this consumer along.
     */
    @Override
    public void accept(Object throwable) throws Throwable {
        ErrorConsumerDefaults.acceptObject(this, throwable);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorConsumerDefaults.acceptThrowable(this, throwable);
    }

    // Rethrows the throwable unchanged without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
