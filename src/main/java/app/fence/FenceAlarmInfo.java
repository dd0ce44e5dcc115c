/*
 * Alarm entry returned inside fence responses. It adds no fields to FenceAlarmPushInfo and differs
 * only in the label its toString prints.
 */
package app.fence;

/**
 * 围栏响应响应体中 alarm实体类
 *
 */
public final class FenceAlarmInfo extends FenceAlarmPushInfo {

    public FenceAlarmInfo() {
    }

    /**
     * Passes every argument straight to the parent. currentPoint comes before prePoint in this
     * argument order.
     */
    public FenceAlarmInfo(long fenceId, String fenceName, String monitoredPerson,
            MonitoredAction monitoredAction, AlarmPoint currentPoint,
            AlarmPoint prePoint) {
        super(fenceId, fenceName, monitoredPerson, monitoredAction, currentPoint,
                prePoint);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("FenceAlarmInfo [fenceId=").append(this.fenceId)
                .append(", fenceName=").append(this.fenceName)
                .append(", monitoredPerson=").append(this.monitoredPerson)
                .append(", monitoredAction=").append(this.monitoredAction)
                .append(", currentPoint=").append(this.currentPoint)
                .append(", prePoint=").append(this.prePoint).append("]").toString();
    }

}
