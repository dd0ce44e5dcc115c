// Stand-in for the Baidu trace SDK's LatestPointResponse.
package com.baidu.trace.api.track;

import coord.LocationPoint;
import coord.TraceResponse;

/**
 * Drops the entityName it is given; the SDK response keeps it.
 */
public class LatestPointResponse extends TraceResponse {
    private final LocationPoint latestPoint;

    public LatestPointResponse(int tag, int status, String message, String entityName, LocationPoint latestPoint) {
        super(tag, status, message);
        this.latestPoint = latestPoint;
    }

    public LocationPoint getLatestPoint() {
        return latestPoint;
    }
}
