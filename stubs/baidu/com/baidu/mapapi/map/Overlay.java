// Stand-in for the Baidu map SDK's Overlay: one marker, circle or line on a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
