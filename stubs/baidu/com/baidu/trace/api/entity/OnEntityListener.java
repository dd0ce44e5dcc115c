// Stand-in for the Baidu trace SDK's entity listener; callers override the callbacks they need.
package com.baidu.trace.api.entity;

public abstract class OnEntityListener {
    public void onUpdateEntityCallback(UpdateEntityResponse response) {
    }

    public void onEntityListCallback(EntityListResponse response) {
    }
}
