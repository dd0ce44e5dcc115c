/*
 * Says whether a monitored person crossed into or out of a fence.
 */
package app.fence;

/**
 * 围栏动作 出or进
 *
 */
public enum MonitoredAction {
    enter, exit;
    private MonitoredAction() {
    }
}
