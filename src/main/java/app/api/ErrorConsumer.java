package app.api;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Extends the raw Consumer, so accept(Object) is what RxJava calls; accept(Throwable) is a
 * separate overload.
 */
public interface ErrorConsumer extends Consumer {
    @Override
    void accept(Object obj) throws Throwable;

    void accept(Throwable th) throws Exception;

    void onApiError(ApiException apiException) throws Exception;
}
