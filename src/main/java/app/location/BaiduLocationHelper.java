package app.location;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;

import g.c.e.c_2;
import g.c.e.g_2;
import g.c.e.i_2;

/**
 * Holds at most one location client. Each new request stops and replaces the previous client along
 * with its listener.
 */
public class BaiduLocationHelper {
    public static final String TAG = "VZBaiduLocationHelper";
    public static BaiduLocationHelper INSTANCE = new BaiduLocationHelper();
    public g_2 locationClient;

    public static BaiduLocationHelper getInstance() {
        return INSTANCE;
    }
    private void configureClient(Context context,boolean needAddress) {
        locationClient  = new g_2(context);
        i_2 option = new i_2();
        option.B(i_2.b.Hight_Accuracy);
        option.u("gcj02");
        // The flag passed here is isTimer, so timer requests pass 300000 and one-shot requests
        // pass 0.
        option.M(needAddress ? 300000 : 0);
        option.x(true);
        option.E(false);
        option.J(false);
        locationClient.E0(option);
    }
    public void requestLocation(Context context, LocationCallback callback) {
        requestLocationWithCallback(context,false,callback);
    }
    public void requestLocationWithCallback(Context context,boolean isTimer, LocationCallback callback) {
        // A null callback does nothing and leaves any running client untouched.
        if (callback != null) {
            stopLocation();

            configureClient(context,isTimer);

            final LocationCallback callbackFinal = callback;

            final c_2 listener = new c_2() {
                @Override
                public void c(BDLocation location) {
                    // A null location stops the client even in timer mode.
                    if (location == null) {
                        Log.e(TAG, "baidu location failed, location is null");
                        callbackFinal.onLocationFailed();
                        stopLocation();
                        return;
                    }

                    // 61, 161 and 66 are the successful location result codes
                    int errorCode = location.E();
                    if (errorCode == 61 || errorCode == 161 ||errorCode == 66) {
                        callbackFinal.onLocationReceived(location);
                    } else {
                        Log.e(TAG, "baidu location failed, error code:" + errorCode);
                        callbackFinal.onLocationFailed();
                    }
                    // In timer mode the client keeps running and reports every later result to the
                    // same callback.
                    if(!isTimer){
                        stopLocation();
                    }
                }
            };
            locationClient.t0(listener);

            locationClient.F0();

            // A nonzero start code is reported as a failure at once; timer mode still keeps the
            // client.
            if (locationClient.i0()) {
                int errorCode = locationClient.z0();
                if (errorCode != 0) {
                    Log.d(TAG, "发起定位返回 "+errorCode);
                    callbackFinal.onLocationFailed();
                    if(!isTimer){
                        stopLocation();
                    }
                }
            }
        }
    }

    public void stopLocation() {
        if (locationClient != null){
            locationClient.I0();
        }
        // Clearing the field makes repeated stops do nothing.
        locationClient = null;
    }
}
