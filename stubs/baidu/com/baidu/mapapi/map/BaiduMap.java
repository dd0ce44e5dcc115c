// Stand-in for the Baidu map SDK's BaiduMap: keeps the status, overlays, info window, my-location data
// and listeners set on it, and has its MapView draw them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    MapStatus status = new MapStatus.Builder().build();
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    boolean myLocationEnabled;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * Changes the status at once with no animation, unlike the SDK, which animates the map over
     * time; the listener's callbacks all run before this returns.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
        status = update.applyTo(status);
        view.refresh();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        view.refresh();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        showInfoWindow(null, false);
    }

    /**
     * The trackable flag is ignored here.
     */
    public void showInfoWindow(InfoWindow window, boolean trackable) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window != null) {
            view.addView(window.view);
        }
        view.refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.refresh();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.refresh();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
