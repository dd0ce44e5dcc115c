/*
 * Backs ErrorConsumer's defaults: a consumed value is cast to Throwable and then wrapped in an
 * ApiException for onApiError, so a value that is not a Throwable throws ClassCastException.
 */
package app.api;

public final class ErrorConsumerKt {
    public static void acceptValue(ErrorConsumer errorConsumer, Object t) throws Throwable {
        errorConsumer.accept((Throwable) t);
    }

    public static void acceptError(ErrorConsumer errorConsumer, Throwable t) throws Exception {
        errorConsumer.onApiError(new ApiException(t));
    }
}
