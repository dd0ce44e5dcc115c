package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMCheckPhonePresenter;

/**
 * Stateless error callback of XMCheckPhonePresenter's SMS code request: hands the error to
 * XMCheckPhonePresenter.handleCodeError.
 */
public final class CheckPhoneCodeConsumer implements ErrorConsumer {
    public static final CheckPhoneCodeConsumer INSTANCE = new CheckPhoneCodeConsumer();

    private CheckPhoneCodeConsumer() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMCheckPhonePresenter.handleCodeError(error);
    }
}
