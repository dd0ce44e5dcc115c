// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable a marker is drawn with.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
