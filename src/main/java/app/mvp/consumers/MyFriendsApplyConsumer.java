/*
 * Forwards friend-application API errors to XMMyFriendsPresenter.onApplyError through one
 * stateless shared instance. Both accept overloads call ErrorConsumerKt helpers with this
 * instance. onApiError lets throwables from the handler escape unchanged, even checked ones the
 * method does not declare.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMMyFriendsPresenter;

public final class MyFriendsApplyConsumer implements ErrorConsumer {
    /**
     * One shared instance is enough because the class has no fields, and the private constructor
     * prevents creating others.
     */
    public static final MyFriendsApplyConsumer INSTANCE = new MyFriendsApplyConsumer();

    private MyFriendsApplyConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMMyFriendsPresenter.onApplyError(exception);
        } catch (Throwable thrown) {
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
