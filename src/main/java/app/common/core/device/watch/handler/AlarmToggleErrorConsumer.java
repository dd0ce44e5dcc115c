/*
 * Captures the switch view and a checked value when the request starts, because the error arrives
 * later and handleSwitchError needs both.
 */
package app.common.core.device.watch.handler;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.h19.activity.H19AlarmClockListActivity;
import com.fenravel.xmhealth.view.XMSwitchView;

/**
 * Error callback of H19AlarmClockListActivity's alarm switch request: handleSwitchError turns the
 * switch back.
 */
public final class AlarmToggleErrorConsumer implements OnError {
    private final H19AlarmClockListActivity host;
    private final XMSwitchView view;
    /**
     * Fixed at construction, so later taps on the view do not change the value handed over on
     * error.
     */
    private final boolean checked;

    public AlarmToggleErrorConsumer(H19AlarmClockListActivity host, XMSwitchView view, boolean checked) {
        this.host = host;
        this.view = view;
        this.checked = checked;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.handleSwitchError(view, checked, error);
    }
}
