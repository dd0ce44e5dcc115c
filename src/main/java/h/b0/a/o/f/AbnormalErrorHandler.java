package h.b0.a.o.f;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViAbnormalActivity;

/**
 * Error callback of ViAbnormalActivity's abnormal record request: hands the error to handleSession.
 */
public final class AbnormalErrorHandler implements OnError {
    private final ViAbnormalActivity host;

    public AbnormalErrorHandler(ViAbnormalActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleSession(error);
    }
}
