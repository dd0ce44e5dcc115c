// Stand-in for the Baidu trace SDK's LatestPointRequest.
package com.baidu.trace.api.track;

import coord.ProcessOption;
import coord.TrackSession;

/**
 * Holds the entity name; its process option is stored, but nothing reads it.
 */
public class LatestPointRequest extends TrackSession {
    private final String entityName;
    private ProcessOption processOption;

    public LatestPointRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setProcessOption(ProcessOption processOption) {
        this.processOption = processOption;
    }
}
