/*
 * Routes API errors for the application list to XMMyFriendsPresenter.onApplyListError through a
 * single shared instance with no state. Both accept overloads pass this instance and their
 * argument to ErrorConsumerKt, while onApiError calls the static handler and rethrows anything it
 * raises without wrapping.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMMyFriendsPresenter;

public final class MyFriendsApplyListConsumer implements ErrorConsumer {
    public static final MyFriendsApplyListConsumer INSTANCE = new MyFriendsApplyListConsumer();

    private MyFriendsApplyListConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMMyFriendsPresenter.onApplyListError(exception);
        } catch (Throwable thrown) {
            // The original throwable, including any checked exception, leaves onApiError as is,
            // with no wrapping RuntimeException added.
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
