package health.app.core.device.watch.fragment;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19TempFragment;

/**
 * Error callback of H19TempFragment's measure request: hands the error to showError.
 */
public final class TempTestErrorHandler implements OnError {
    private final H19TempFragment host;

    public TempTestErrorHandler(H19TempFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.showError(error);
    }
}
