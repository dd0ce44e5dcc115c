package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMConfirmOrderPresenter;

/**
 * Stateless error callback of XMConfirmOrderPresenter's single-goods preview request: hands the
 * error to XMConfirmOrderPresenter.handleGoodPreviewError.
 */
public final class ConfirmOrderGoodsPreviewConsumer implements ErrorConsumer {
    public static final ConfirmOrderGoodsPreviewConsumer INSTANCE = new ConfirmOrderGoodsPreviewConsumer();

    private ConfirmOrderGoodsPreviewConsumer() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMConfirmOrderPresenter.handleGoodPreviewError(error);
    }
}
