package app.api;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The error callback of a request: whatever failed reaches onError as an ApiException.
 */
public interface OnError extends Consumer<Throwable> {
    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ApiException(throwable));
    }

    void onError(ApiException error) throws Exception;
}
