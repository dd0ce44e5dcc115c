package lib.watch.sdk.callback;

/**
 * A screen that takes the school watch's house replies; they reach it through its onData.
 */
public interface HouseDataListener {
}
