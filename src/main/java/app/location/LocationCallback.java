/*
 * Receives the outcome of a BaiduLocationHelper request: either a fix or a bare failure signal.
 */
package app.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    void onLocationReceived(BDLocation bdLocation);
    void onLocationFailed();
}
