package health.app.core.device.watch.fragment;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19StepsFragment;

/**
 * Error callback of H19StepsFragment's day load request: hands the error to onLoadFailed.
 */
public final class StepsLoadFailedHandler implements OnError {
    private final H19StepsFragment host;

    public StepsLoadFailedHandler(H19StepsFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onLoadFailed(error);
    }
}
