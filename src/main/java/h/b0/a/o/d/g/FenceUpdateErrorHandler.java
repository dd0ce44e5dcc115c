package h.b0.a.o.d.g;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.FenceSettingActivity;

/**
 * Error callback of FenceSettingActivity's fence update request: hands the error to
 * onRequestFailed.
 */
public final class FenceUpdateErrorHandler implements OnError {
    private final FenceSettingActivity host;

    public FenceUpdateErrorHandler(FenceSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRequestFailed(error);
    }
}
