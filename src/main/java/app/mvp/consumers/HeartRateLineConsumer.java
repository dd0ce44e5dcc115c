package app.mvp.consumers;

import com.fenravel.xmhealth.mvp.presenter.XMHeartRateLinePresenter;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

/**
 * Holds no state, so the single INSTANCE serves every subscription, and the private constructor
 * keeps it the only one.
 */
public final class HeartRateLineConsumer implements ErrorConsumer {
    public static final HeartRateLineConsumer INSTANCE = new HeartRateLineConsumer();

    private HeartRateLineConsumer() {}

    @Override
    public final void onApiError(ApiException e) {
        try {
            XMHeartRateLinePresenter.showHeartRateError(e);
        } catch (Throwable thrown) {
            // The leading throw lets the compiler treat this catch as ending the method; the
            // Throwable from showHeartRateError escapes unwrapped.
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
