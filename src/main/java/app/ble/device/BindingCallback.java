/*
 * Adapts API error handling to the binding screen by implementing ErrorConsumer and forwarding
 * every API error to the activity's handleResult. The two accept overloads route plain values and
 * throwables into shared helpers and pass this instance along.
 */
package app.ble.device;

import com.fenravel.xmhealth.warmheart.DeviceBindingActivity;

import app.api.ApiException;
import app.api.ErrorConsumer;
import app.api.ErrorConsumerKt;

public final class BindingCallback implements ErrorConsumer {

    public final DeviceBindingActivity activity;

    public BindingCallback(final DeviceBindingActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onApiError(final ApiException apiException) throws Exception {
        activity.handleResult(apiException);
    }

    @Override
    public void accept(Object value) throws Throwable {
        ErrorConsumerKt.acceptValue(this, value);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorConsumerKt.acceptError(this, error);
    }
}
