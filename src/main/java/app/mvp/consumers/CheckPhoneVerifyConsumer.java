package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMCheckPhonePresenter;

/**
 * Stateless error callback of XMCheckPhonePresenter's phone check request: hands the error to
 * XMCheckPhonePresenter.handleCheckError.
 */
public final class CheckPhoneVerifyConsumer implements ErrorConsumer {
    public static final CheckPhoneVerifyConsumer INSTANCE = new CheckPhoneVerifyConsumer();

    private CheckPhoneVerifyConsumer() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMCheckPhonePresenter.handleCheckError(error);
    }
}
