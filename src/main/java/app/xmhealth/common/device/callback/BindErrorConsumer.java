package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViFillInfoActivity;

/**
 * Error callback of ViFillInfoActivity's bind request: hands the error to onBindError.
 */
public final class BindErrorConsumer implements OnError {
    private final ViFillInfoActivity host;

    public BindErrorConsumer(ViFillInfoActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onBindError(error);
    }
}
