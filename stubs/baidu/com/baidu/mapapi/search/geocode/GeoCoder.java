// Stand-in for the Baidu search SDK's GeoCoder: reverse geocoding is handed on to android.location.Geocoder
// on a worker thread; the result reaches the listener on the main thread. When the platform has no
// geocoder or it finds nothing, the address is the position itself (e.g. "北纬31.2304° 东经121.4737°").
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false only for a missing option or location, otherwise true at once; the listener
     * then always gets an address, never an error result as the SDK can give.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            try {
                if (SDKInitializer.getContext() != null && Geocoder.isPresent()) {
                    List<Address> found = new Geocoder(SDKInitializer.getContext(), Locale.getDefault())
                            .getFromLocation(option.location.latitude, option.location.longitude, 5);
                    if (found != null && !found.isEmpty()) {
                        fill(result, found);
                    }
                }
            } catch (Exception ignored) {
                // no geocoder service: the position stands for the address
            }
            if (result.address == null) result.address = position(option.location);
            main.post(() -> {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            });
        }).start();
        return true;
    }

    static String position(LatLng p) {
        return String.format(Locale.US, "%s%.4f° %s%.4f°", p.latitude < 0 ? "南纬" : "北纬", Math.abs(p.latitude),
                p.longitude < 0 ? "西经" : "东经", Math.abs(p.longitude));
    }

    static String addressLine(Address a) {
        return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
    }

    private static void fill(ReverseGeoCodeResult result, List<Address> found) {
        Address a = found.get(0);
        result.address = addressLine(a);
        result.addressDetail.countryName = a.getCountryName();
        result.addressDetail.province = a.getAdminArea();
        result.addressDetail.city = a.getLocality();
        result.addressDetail.district = a.getSubLocality();
        result.addressDetail.street = a.getThoroughfare();
        result.addressDetail.streetNumber = a.getSubThoroughfare();
        for (Address each : found) {
            if (each.getFeatureName() == null) continue;
            PoiInfo poi = new PoiInfo();
            poi.name = each.getFeatureName();
            poi.address = addressLine(each);
            result.poiList.add(poi);
        }
    }

    /**
     * Only clears the listener, so results still in flight are dropped.
     */
    public void destroy() {
        listener = null;
    }
}
