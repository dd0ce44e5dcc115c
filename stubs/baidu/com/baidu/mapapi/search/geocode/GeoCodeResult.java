// Stand-in for the Baidu search SDK's GeoCodeResult (address to point; this stand-in only reverse-geocodes).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
