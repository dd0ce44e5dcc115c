/*
 * A single shared ErrorConsumer that hands every API error to NewsNavigator.handleDevice and lets
 * any exception from it escape unchanged.
 */
package app.chart;

import app.api.ApiException;
import app.api.ErrorConsumer;

public final class DefaultErrorConsumer implements ErrorConsumer {
    public static final DefaultErrorConsumer instance = new DefaultErrorConsumer();

    private DefaultErrorConsumer() {
    }

    @Override
    public final void onApiError(ApiException error) {
        try {
            NewsNavigator.handleDevice(error);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells Java that control ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so no real cast happens and the original throwable propagates
        // as-is.
        throw (T) thrown;
    }

}
