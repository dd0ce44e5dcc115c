// Stand-in for the Baidu location SDK's LocationClient: each fix is Android's LocationManager last known
// location (newest over all providers), with its address from android.location.Geocoder when asked
// for, worked out on a worker thread and handed to the listeners on the main thread. No fix gives
// locType 62, a missing location permission 167.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int generation;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        locate(generation, true);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        locate(generation, false);
        return 0;
    }

    public void stop() {
        started = false;
        generation++;
        main.removeCallbacksAndMessages(null);
    }

    private void locate(int gen, boolean repeat) {
        final LocationClientOption opt = option;
        new Thread(() -> {
            BDLocation fix = fix(opt);
            main.post(() -> {
                if (!started || gen != generation) return;
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
                if (repeat && opt.scanSpan >= 1000) {
                    main.postDelayed(() -> {
                        if (started && gen == generation) locate(gen, true);
                    }, opt.scanSpan);
                }
            });
        }).start();
    }

    private BDLocation fix(LocationClientOption opt) {
        BDLocation result = new BDLocation();
        // The coordinates below are Android's WGS84 values whatever coorType asks for, whereas the
        // SDK converts its fixes to the requested system, such as bd09ll.
        result.coorType = opt.coorType;
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            result.locType = BDLocation.TypeServerError;
            return result;
        }
        if (best == null) {
            result.locType = BDLocation.TypeCriteriaException;
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(best.getTime()));
        if (opt.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.country = a.getCountryName();
                    result.province = a.getAdminArea();
                    result.city = a.getLocality();
                    result.district = a.getSubLocality();
                    result.street = a.getThoroughfare();
                    result.town = a.getSubAdminArea();
                    // adCode here holds the postal code, whereas the SDK's getAdCode gives the
                    // administrative division code.
                    result.adCode = a.getPostalCode();
                    result.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                }
            } catch (Exception ignored) {
                // no geocoder service: the fix keeps no address
            }
        }
        return result;
    }
}
