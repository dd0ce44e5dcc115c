package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.FenceSettingActivity;

/**
 * Error callback of FenceSettingActivity's fence create request: hands the error to onRequestError.
 */
public final class FenceCreateErrorHandler implements OnError {
    private final FenceSettingActivity host;

    public FenceCreateErrorHandler(FenceSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRequestError(error);
    }
}
