// Stand-in for the Baidu trace SDK's HistoryTrackResponse.
package com.baidu.trace.api.track;

import java.util.List;

import coord.TraceResponse;
import trace.ipc.TrackPoint;

/**
 * Size is taken as the points list's length, so a null list throws.
 */
public class HistoryTrackResponse extends TraceResponse {
    public String entityName;
    public int size;
    public List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int tag, int status, String message, String entityName, List<TrackPoint> trackPoints) {
        super(tag, status, message);
        this.entityName = entityName;
        this.trackPoints = trackPoints;
        this.size = trackPoints.size();
    }

    @Override
    public String toString() {
        return "HistoryTrackResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", entityName="
                + entityName + ", size=" + size + ", trackPoints=" + trackPoints + "]";
    }
}
