// Stand-in for the Baidu trace SDK's HistoryTrackRequest (times in seconds).
package com.baidu.trace.api.track;

import coord.TrackSession;

/**
 * Holds only the entity and time range; the SDK request adds processing, sort order and paging.
 */
public class HistoryTrackRequest extends TrackSession {
    private final String entityName;
    private long startTime;
    private long endTime;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
