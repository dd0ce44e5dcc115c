package app.common.core.device.watch.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19AlarmClockListActivity;

/**
 * Error callback of H19AlarmClockListActivity's alarm delete request: hands the error to
 * handleLoadError.
 */
public final class AlarmDeleteErrorConsumer implements OnError {
    private final H19AlarmClockListActivity host;

    public AlarmDeleteErrorConsumer(H19AlarmClockListActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleLoadError(error);
    }
}
