package app.health.core.activity.comm;

import app.api.ApiException;
import app.api.OnError;

/**
 * Error callback of HWHomeActivity's user-right request: the failure only reaches the log; the
 * rest of the screen does not depend on it.
 */
public final class ThrowableConsumers implements OnError {
    public static final ThrowableConsumers INSTANCE = new ThrowableConsumers();

    private ThrowableConsumers() {
    }

    @Override
    public void onError(ApiException error) throws Exception {
        error.log();
    }
}
