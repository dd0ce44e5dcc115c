package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMConfirmOrderPresenter;

/**
 * Stateless error callback of XMConfirmOrderPresenter's cart preview request: hands the error to
 * XMConfirmOrderPresenter.handleCartPreviewError.
 */
public final class ConfirmOrderCartPreviewConsumer implements ErrorConsumer {
    public static final ConfirmOrderCartPreviewConsumer INSTANCE = new ConfirmOrderCartPreviewConsumer();

    private ConfirmOrderCartPreviewConsumer() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMConfirmOrderPresenter.handleCartPreviewError(error);
    }
}
