package app.common.core.device.watch.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19AlarmClockActivity;

/**
 * Error callback of H19AlarmClockActivity's alarm update request: hands the error to
 * handleSaveError.
 */
public final class AlarmUpdateErrorConsumer implements OnError {
    private final H19AlarmClockActivity host;

    public AlarmUpdateErrorConsumer(H19AlarmClockActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleSaveError(error);
    }
}
