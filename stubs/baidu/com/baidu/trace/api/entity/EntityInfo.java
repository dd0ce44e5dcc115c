// Stand-in for the Baidu trace SDK's EntityInfo: an entity with its description, columns and latest
// location.
package com.baidu.trace.api.entity;

import java.util.HashMap;
import java.util.Map;

import coord.LocationPoint;

/**
 * Holds an entity's record in memory; entityDesc and columns show only through toString, and
 * createTime nowhere, while the SDK class has getters for all three.
 */
public class EntityInfo {
    String entityName;
    String entityDesc;
    final Map<String, String> columns = new HashMap<>();
    LocationPoint latestLocation;
    String createTime;
    String modifyTime;

    public EntityInfo(String entityName, String createTime) {
        this.entityName = entityName;
        this.createTime = createTime;
        this.modifyTime = createTime;
    }

    public String getEntityName() {
        return entityName;
    }

    public LocationPoint getLatestLocation() {
        return latestLocation;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void update(String entityDesc, Map<String, String> columns, String modifyTime) {
        this.entityDesc = entityDesc;
        if (columns != null) this.columns.putAll(columns);
        this.modifyTime = modifyTime;
    }

    public void setLatestLocation(LocationPoint latestLocation, String modifyTime) {
        this.latestLocation = latestLocation;
        this.modifyTime = modifyTime;
    }

    @Override
    public String toString() {
        return "EntityInfo [entityName=" + entityName + ", entityDesc=" + entityDesc + ", columns=" + columns
                + ", latestLocation=" + latestLocation + ", modifyTime=" + modifyTime + "]";
    }
}
