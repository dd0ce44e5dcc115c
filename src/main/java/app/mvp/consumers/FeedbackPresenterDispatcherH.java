package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMFeedbackPresenter;

/**
 * Stateless error callback of XMFeedbackPresenter's feedback-with-pictures save request: hands the
 * error to XMFeedbackPresenter.handleSaveWithPicsError.
 */
public final class FeedbackPresenterDispatcherH implements ErrorConsumer {
    public static final FeedbackPresenterDispatcherH INSTANCE = new FeedbackPresenterDispatcherH();

    private FeedbackPresenterDispatcherH() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMFeedbackPresenter.handleSaveWithPicsError(error);
    }
}
