package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Reads what a map stand-in holds: the points of the lines drawn on it. */
public final class MapProbe {
    private MapProbe() {
    }

    public static List<LatLng> linePoints(BaiduMap map) {
        List<LatLng> out = new ArrayList<>();
        for (Overlay overlay : map.overlays) {
            if (overlay.options instanceof PolylineOptions) {
                out.addAll(((PolylineOptions) overlay.options).points);
            }
        }
        return out;
    }
}
