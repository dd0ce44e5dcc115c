package app.common.core.device.watch.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19AlarmClockListActivity;

/**
 * Error callback of H19AlarmClockListActivity's alarm list request: hands the error to
 * handleRefreshError.
 */
public final class AlarmListErrorConsumer implements OnError {
    private final H19AlarmClockListActivity host;

    public AlarmListErrorConsumer(H19AlarmClockListActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleRefreshError(error);
    }
}
