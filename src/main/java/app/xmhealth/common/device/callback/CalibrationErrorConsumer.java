/*
 * Keeps the activity it was built with and calls it once per error. Whatever onCalibrationError
 * throws, checked or not, leaves onError without being wrapped.
 */
package app.xmhealth.common.device.callback;

import app.api.ApiException;
import app.api.OnError;
import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;

/**
 * Error callback of ViDeviceManagerActivity's calibration request: hands the error to
 * onCalibrationError.
 */
public final class CalibrationErrorConsumer implements OnError {
    private final ViDeviceManagerActivity host;

    public CalibrationErrorConsumer(ViDeviceManagerActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException error) throws Exception {
        host.onCalibrationError(error);
    }
}
