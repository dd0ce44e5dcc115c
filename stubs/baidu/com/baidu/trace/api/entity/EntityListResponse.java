// Stand-in for the Baidu trace SDK's EntityListResponse.
package com.baidu.trace.api.entity;

import java.util.List;

import coord.TraceResponse;

/**
 * Holds only the entity list; the SDK response also has total and size.
 */
public class EntityListResponse extends TraceResponse {
    private final List<EntityInfo> entities;

    public EntityListResponse(int tag, int status, String message, List<EntityInfo> entities) {
        super(tag, status, message);
        this.entities = entities;
    }

    public List<EntityInfo> getEntities() {
        return entities;
    }

    @Override
    public String toString() {
        return "EntityListResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", entities="
                + entities + "]";
    }
}
