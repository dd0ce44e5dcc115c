package modules.app.base;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.XMWeatherActivity;

/**
 * Error callback of XMWeatherActivity's weather request: hands the error to onRefreshDone.
 */
public final class RequestErrorConsumer implements OnError {
    private final XMWeatherActivity host;

    public RequestErrorConsumer(XMWeatherActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onRefreshDone(error);
    }
}
