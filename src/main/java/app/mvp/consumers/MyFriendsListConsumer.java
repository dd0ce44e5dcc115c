/*
 * Sends friend-list API errors to the static XMMyFriendsPresenter.onFriendsError through one
 * shared stateless instance. The accept overloads delegate to ErrorConsumerKt with this instance.
 * onApiError forwards the ApiException and lets the handler's throwables propagate in their
 * original form.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMMyFriendsPresenter;

public final class MyFriendsListConsumer implements ErrorConsumer {
    public static final MyFriendsListConsumer INSTANCE = new MyFriendsListConsumer();

    private MyFriendsListConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMMyFriendsPresenter.onFriendsError(exception);
        } catch (Throwable thrown) {
            // Because rethrow always throws, control never continues past this line after the
            // handler fails.
            throw rethrow(thrown);
        }
    }

    @Override
    public void accept(Object value) throws Throwable {
        ErrorConsumerKt.acceptValue(this, value);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorConsumerKt.acceptError(this, error);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
