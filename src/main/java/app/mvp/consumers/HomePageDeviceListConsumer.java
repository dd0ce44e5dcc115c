/*
 * Routes device-list API errors to XMHomePagePresenter.showDeviceListError through one shared
 * stateless instance. The accept overloads pass this instance and their argument to
 * ErrorConsumerKt, while onApiError invokes the static handler and lets any throwable it raises
 * escape in its original form.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;
import com.fenravel.xmhealth.mvp.presenter.XMHomePagePresenter;

public final class HomePageDeviceListConsumer implements ErrorConsumer {
    public static final HomePageDeviceListConsumer INSTANCE = new HomePageDeviceListConsumer();

    private HomePageDeviceListConsumer() {
    }

    @Override
    public final void onApiError(ApiException exception) {
        try {
            XMHomePagePresenter.showDeviceListError(exception);
        } catch (Throwable thrown) {
            // rethrow always throws, so this statement ends the method with the handler's own
            // throwable rather than a wrapper.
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
