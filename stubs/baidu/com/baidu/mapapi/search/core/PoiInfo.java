// Stand-in for the Baidu search SDK's PoiInfo: a named place with its address.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;

    public String getAddress() {
        return address;
    }
}
