/*
 * Carries the status of a monitored person in a set of fences, for a query made by location. It
 * holds a list of per-fence statuses, a size and a totalSize, and the fence source. Both full
 * constructors chain to the short one so that super and fenceType are set in one place, then add
 * the counts and list. Getters and setters are final, and toString prints every field.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * Response carrying the monitored person's status in fences, queried by location.
 */
public final class MonitoredStatusByLocationResponse extends TraceResponse {

    public FenceSource fenceType;

    public List<MonitoredStatusInfo> monitoredStatusInfos;

    /**
     * Nothing here ties this to monitoredStatusInfos.size(); both are set independently by
     * callers.
     */
    public int size;

    public int totalSize;

    /**
     * Sets size only, so totalSize stays 0; use the seven-argument overload when both counts are
     * known.
     */
    public MonitoredStatusByLocationResponse(int tag, int status, String message, int size, FenceSource fenceType,
            List<MonitoredStatusInfo> monitoredStatusInfos) {
        this(tag, status, message, fenceType);
        this.size = size;
        this.monitoredStatusInfos = monitoredStatusInfos;
    }

    /**
     * totalSize comes before size in the argument list, so swapping two int arguments is not
     * caught by the compiler.
     */
    public MonitoredStatusByLocationResponse(int tag, int status, String message, int totalSize, int size,
            FenceSource fenceType, List<MonitoredStatusInfo> monitoredStatusInfos) {
        this(tag, status, message, fenceType);
        this.totalSize = totalSize;
        this.size = size;
        this.monitoredStatusInfos = monitoredStatusInfos;
    }

    public MonitoredStatusByLocationResponse(int tag, int status, String message, FenceSource fenceType) {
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
        return "MonitoredStatusByLocationResponse [tag=" + tag + ", status=" + status + ", message=" + message
                + ", size=" + size + ", fenceType=" + fenceType + ", monitoredStatusInfos=" + monitoredStatusInfos
                + ", totalSize = " + totalSize + "]";
    }

}
