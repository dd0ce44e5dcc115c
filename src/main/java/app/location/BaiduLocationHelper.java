/*
 * Fetches a device location through the Baidu LocationClient and reports it to a LocationCallback.
 * Each request stops and discards the previous shared client, then builds and configures a new
 * one, registers a listener, starts it and asks for a fix. The listener turns the result's
 * location type into success or failure. With isTimer false the client is stopped after the first
 * answer; with isTimer true it keeps running and reports on every scan.
 */
package app.location;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationHelper {
    public static final String TAG = "VZBaiduLocationHelper";
    public static BaiduLocationHelper INSTANCE = new BaiduLocationHelper();
    public LocationClient locationClient;

    public static BaiduLocationHelper getInstance() {
        return INSTANCE;
    }
    /**
     * Replaces the shared client. The needAddress argument carries the caller's isTimer flag and
     * only chooses the scan span, because the address is requested in both modes.
     */
    private void configureClient(Context context,boolean needAddress) {
        locationClient  = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(needAddress ? 300000 : 0);
        option.setIsNeedAddress(true);
        option.setLocationNotify(false);
        option.setOpenGps(false);
        locationClient.setLocOption(option);
    }
    public void requestLocation(Context context, LocationCallback callback) {
        requestLocationWithCallback(context,false,callback);
    }
    public void requestLocationWithCallback(Context context,boolean isTimer, LocationCallback callback) {
        // A null callback makes the call do nothing, so no client is created or stopped.
        if (callback != null) {
            stopLocation();

            configureClient(context,isTimer);

            final LocationCallback callbackFinal = callback;

            final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location == null) {
                        Log.e(TAG, "baidu location failed, location is null");
                        callbackFinal.onLocationFailed();
                        // A null result stops the client even in timer mode.
                        stopLocation();
                        return;
                    }

                    // 61, 161 and 66 are the successful location result codes
                    int errorCode = location.getLocType();
                    if (errorCode == 61 || errorCode == 161 ||errorCode == 66) {
                        callbackFinal.onLocationReceived(location);
                    } else {
                        Log.e(TAG, "baidu location failed, error code:" + errorCode);
                        callbackFinal.onLocationFailed();
                    }
                    // In timer mode the client stays started, so this listener fires again on the
                    // next scan.
                    if(!isTimer){
                        stopLocation();
                    }
                }
            };
            locationClient.registerLocationListener(listener);

            locationClient.start();

            if (locationClient.isStarted()) {
                int errorCode = locationClient.requestLocation();
                // A nonzero return from requestLocation is treated as failure, and the callback is
                // told so without a location.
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
            locationClient.stop();
        }
        locationClient = null;
    }
}
