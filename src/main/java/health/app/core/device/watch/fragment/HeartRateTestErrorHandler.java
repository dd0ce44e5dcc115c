package health.app.core.device.watch.fragment;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19HeartRateFragment;

/**
 * Error callback of H19HeartRateFragment's measure request: hands the error to showError.
 */
public final class HeartRateTestErrorHandler implements OnError {
    private final H19HeartRateFragment host;

    public HeartRateTestErrorHandler(H19HeartRateFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.showError(error);
    }
}
