/*
 * Turns any value it consumes into an ApiException and passes it to onApiError. That is the only
 * abstract method, so a lambda can implement this interface.
 */
package app.api;

import io.reactivex.rxjava3.functions.Consumer;

public interface ErrorConsumer extends Consumer {
    @Override
    default void accept(Object obj) throws Throwable {
        ErrorConsumerKt.acceptValue(this, obj);
    }

    default void accept(Throwable th) throws Exception {
        ErrorConsumerKt.acceptError(this, th);
    }

    void onApiError(ApiException apiException) throws Exception;
}
