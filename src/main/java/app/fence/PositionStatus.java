/*
 * Relation of a located point to a fence: inside, outside, or not determined.
 */
package app.fence;

/**
 *
 * 定位点与围栏关系（出入）
 *
 */
public enum PositionStatus {
    unknown, in, out;

    private PositionStatus() {
    }
}
