/*
 * Carries a monitored person's status in a set of fences as a list of per-fence statuses, with a
 * size, a totalSize and the fence source. Its fields and constructors line up one to one with
 * MonitoredStatusByLocationResponse. The two full constructors chain to the short one, which sets
 * the TraceResponse fields and the source.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * Response carrying the monitored person's status in fences.
 */
public final class MonitoredStatusResponse extends TraceResponse {

    public FenceSource fenceType;

    public List<MonitoredStatusInfo> monitoredStatusInfos;

    /**
     * Set independently of the list, so it need not equal monitoredStatusInfos.size().
     */
    public int size;

    public int totalSize;

    /**
     * Leaves totalSize at 0; only size and the list are filled.
     */
    public MonitoredStatusResponse(int tag, int status, String message, int size, FenceSource fenceType,
            List<MonitoredStatusInfo> monitoredStatusInfos) {
        this(tag, status, message, fenceType);
        this.size = size;
        this.monitoredStatusInfos = monitoredStatusInfos;
    }

    /**
     * totalSize precedes size among the int arguments, so their order must be kept by callers.
     */
    public MonitoredStatusResponse(int tag, int status, String message, int totalSize, int size,
            FenceSource fenceType, List<MonitoredStatusInfo> monitoredStatusInfos) {
        // Chaining first ensures status, message and fenceType are set before the counts and list.
        this(tag, status, message, fenceType);
        this.totalSize = totalSize;
        this.size = size;
        this.monitoredStatusInfos = monitoredStatusInfos;
    }

    public MonitoredStatusResponse(int tag, int status, String message, FenceSource fenceType) {
        super(tag, status, message);
        this.fenceType = fenceType;
    }

    public final FenceSource getFenceType() {
        return fenceType;
    }

    public final List<MonitoredStatusInfo> getMonitoredStatusInfos() {
        return monitoredStatusInfos;
    }

    public final int getSize() {
        return size;
    }

    public final int getTotalSize() {
        return totalSize;
    }

    public final void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    public final void setMonitoredStatusInfos(List<MonitoredStatusInfo> monitoredStatusInfos) {
        this.monitoredStatusInfos = monitoredStatusInfos;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public final String toString() {
        return "MonitoredStatusResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", size=" + size
                + ", fenceType=" + fenceType + ", monitoredStatusInfos=" + monitoredStatusInfos + ", totalSize"
                + totalSize + "]";
    }

}
