package health.app.core.device.watch.fragment;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19HeartRateFragment;

/**
 * Error callback of H19HeartRateFragment's day load request: hands the error to onLoadFailed.
 */
public final class HeartRateLoadFailedHandler implements OnError {
    private final H19HeartRateFragment host;

    public HeartRateLoadFailedHandler(H19HeartRateFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onLoadFailed(error);
    }
}
