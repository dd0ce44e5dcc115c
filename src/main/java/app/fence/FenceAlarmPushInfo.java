/*
 * Records one fence alarm: which fence, which monitored person, whether that person entered or
 * exited, and the previous and current alarm points. Values arrive either through the full
 * constructor or through setters after the empty constructor. FenceAlarmInfo reuses all of this
 * state unchanged.
 */
package app.fence;

/***
 *  围栏alarm属性实体类
 *
 */
public class FenceAlarmPushInfo {
    /**
     * 围栏id
     */
    public long fenceId;

    /**
     * 围栏名称
     */
    public String fenceName;

    /**
     * 监控对象
     */
    public String monitoredPerson;

    /**
     * 监控动作 监控对象出入围栏动作
     */
    public MonitoredAction monitoredAction;

    /**
     * 上轮询点
     */
    public AlarmPoint prePoint;

    /**
     * 当前点
     */
    public AlarmPoint currentPoint;

    /**
     * Leaves every reference field null and fenceId at 0, for callers that fill the object through
     * setters.
     */
    public FenceAlarmPushInfo() {
    }

    /**
     * The current point comes before the previous point in the parameter list, the reverse of the
     * field declaration order. Both have the same type, so the compiler cannot catch the two being
     * swapped at a call site.
     */
    public FenceAlarmPushInfo(long fenceId, String fenceName, String monitoredPerson,
            MonitoredAction monitoredAction, AlarmPoint currentPoint, AlarmPoint prePoint) {
        this.fenceId = fenceId;
        this.fenceName = fenceName;
        this.monitoredPerson = monitoredPerson;
        this.monitoredAction = monitoredAction;
        this.currentPoint = currentPoint;
        this.prePoint = prePoint;
    }

    /**
     * 当前点
     */
    public AlarmPoint getCurrentPoint() {
        return this.currentPoint;
    }

    public long getFenceId() {
        return this.fenceId;
    }

    public String getFenceName() {
        return this.fenceName;
    }

    public MonitoredAction getMonitoredAction() {
        return this.monitoredAction;
    }

    public String getMonitoredPerson() {
        return this.monitoredPerson;
    }

    /**
     * 上轮询点
     */
    public AlarmPoint getPrePoint() {
        return this.prePoint;
    }

    public void setCurrentPoint(AlarmPoint currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setMonitoredAction(MonitoredAction monitoredAction) {
        this.monitoredAction = monitoredAction;
    }

    public void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    public void setPrePoint(AlarmPoint prePoint) {
        this.prePoint = prePoint;
    }

    @Override
    public String toString() {
        // Prints currentPoint before prePoint, matching the constructor order. Each point is
        // rendered by AlarmPoint's own toString.
        return new StringBuilder().append("FenceAlarmPushInfo [fenceId=").append(this.fenceId)
                .append(", fenceName=").append(this.fenceName)
                .append(", monitoredPerson=").append(this.monitoredPerson)
                .append(", monitoredAction=").append(this.monitoredAction)
                .append(", currentPoint=").append(this.currentPoint)
                .append(", prePoint=").append(this.prePoint).append("]").toString();
    }
}
