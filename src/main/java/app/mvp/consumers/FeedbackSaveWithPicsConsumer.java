package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMFeedbackPresenter;

/**
 * Stateless error callback of XMFeedbackPresenter's feedback-with-pictures save request: hands the
 * error to XMFeedbackPresenter.handleSaveWithPicsError.
 */
public final class FeedbackSaveWithPicsConsumer implements ErrorConsumer {
    public static final FeedbackSaveWithPicsConsumer INSTANCE = new FeedbackSaveWithPicsConsumer();

    private FeedbackSaveWithPicsConsumer() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        XMFeedbackPresenter.handleSaveWithPicsError(error);
    }
}
