// Stand-in for the Baidu trace SDK's EntityListRequest.
package com.baidu.trace.api.entity;

import coord.TrackSession;

/**
 * Holds just the filter; the SDK request also pages its results.
 */
public class EntityListRequest extends TrackSession {
    private FilterCondition filterCondition;

    public EntityListRequest(int tag, long serviceId) {
        super(tag, serviceId);
    }

    public FilterCondition getFilterCondition() {
        return filterCondition;
    }

    public void setFilterCondition(FilterCondition filterCondition) {
        this.filterCondition = filterCondition;
    }
}
