package health.app.core.device.watch.fragment;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.fragment.H19TempFragment;

/**
 * Error callback of H19TempFragment's day load request: hands the error to onLoadFailed.
 */
public final class TempLoadFailedHandler implements OnError {
    private final H19TempFragment host;

    public TempLoadFailedHandler(H19TempFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onLoadFailed(error);
    }
}
