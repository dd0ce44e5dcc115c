package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMConfirmOrderPresenter;

/**
 * Stateless error callback of XMConfirmOrderPresenter's single-goods preview request: hands the
 * error to XMConfirmOrderPresenter.handleGoodPreviewError.
 */
public final class ConfirmOrderPresenterDispatcherK implements ErrorConsumer {
    public static final ConfirmOrderPresenterDispatcherK INSTANCE = new ConfirmOrderPresenterDispatcherK();

    private ConfirmOrderPresenterDispatcherK() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMConfirmOrderPresenter.handleGoodPreviewError(error);
    }
}
