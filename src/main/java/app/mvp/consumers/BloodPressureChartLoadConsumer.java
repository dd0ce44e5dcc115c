/*
 * Routes chart-load API errors to a static presenter method, so one shared instance needs no
 * presenter reference.
 */
package app.mvp.consumers;

import app.api.ApiException;
import app.api.ErrorConsumer;
import com.fenravel.xmhealth.mvp.presenter.XMBloodPressureChartPresenter;

/**
 * Stateless error callback of XMBloodPressureChartPresenter's blood-pressure request: hands the
 * error to XMBloodPressureChartPresenter.handleLoadError.
 */
public final class BloodPressureChartLoadConsumer implements ErrorConsumer {
    public static final BloodPressureChartLoadConsumer INSTANCE = new BloodPressureChartLoadConsumer();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private BloodPressureChartLoadConsumer() {
    }

    @Override
    public void onApiError(ApiException error) throws Exception {
        // Exceptions from the presenter propagate unwrapped, since onApiError declares Exception.
        XMBloodPressureChartPresenter.handleLoadError(error);
    }
}
