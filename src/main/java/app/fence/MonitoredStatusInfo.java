/*
 * Pairs one fence id with the position status of the monitored person in that fence. The status
 * starts as PositionStatus.unknown and is changed through the constructor or setter.
 */
package app.fence;

/**
 * Status of the monitored person in one fence.
 */
public final class MonitoredStatusInfo {

    public long fenceId;

    /**
     * The no-argument constructor keeps this default. The two-argument one replaces it with
     * whatever is passed, including null.
     */
    public PositionStatus monitoredStatus = PositionStatus.unknown;

    public MonitoredStatusInfo() {

    }

    public MonitoredStatusInfo(long fenceId, PositionStatus monitoredStatus) {
        this.fenceId = fenceId;
        this.monitoredStatus = monitoredStatus;
    }

    public final long getFenceId() {
        return fenceId;
    }

    public final PositionStatus getMonitoredStatus() {
        return monitoredStatus;
    }

    public final void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public final void setMonitoredStatus(PositionStatus monitoredStatus) {
        this.monitoredStatus = monitoredStatus;
    }

    @Override
    public final String toString() {
        return "MonitoredStatusInfo [fenceId=" + fenceId + ", monitoredStatus=" + monitoredStatus + "]";
    }

}
