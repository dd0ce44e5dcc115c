// Stand-in for the Baidu trace SDK's FilterCondition: which entities an entity query returns.
package com.baidu.trace.api.entity;

import java.util.List;

public class FilterCondition {
    private List<String> entityNames;

    public List<String> getEntityNames() {
        return entityNames;
    }

    public void setEntityNames(List<String> entityNames) {
        this.entityNames = entityNames;
    }
}
