package app.health.core.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.activity.HealthTestActivity;

/**
 * Error callback of HealthTestActivity's question list request: hands the error to onQuestionsError.
 */
public final class QuestionErrorHandler implements OnError {
    private final HealthTestActivity host;

    public QuestionErrorHandler(HealthTestActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onQuestionsError(error);
    }
}
