// Stand-in for the Baidu trace SDK's track listener; callers override the callbacks they need.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
