/*
 * Asks for a monitored person's status in a list of fences, with an optional page index and page
 * size. The constructor sets person, ids and source. createLocal and createServer fix the source,
 * and createPaged fixes it to server and then sets both paging fields through the setters. Without
 * createPaged or the setters, pageIndex and pageSize stay 0. There is no setter for fenceType.
 */
package app.fence;

import coord.TrackSession;
import java.util.List;

/**
 * Request for the monitored person's status in the given fences.
 */
public final class MonitoredStatusRequest extends TrackSession {

    public String monitoredPerson;

    public List<Long> fenceIds;

    public FenceSource fenceType;

    /**
     * 0 unless set by createPaged or setPageIndex.
     */
    public int pageIndex;

    /**
     * 0 unless set by createPaged or setPageSize.
     */
    public int pageSize;

    public MonitoredStatusRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds,
            FenceSource fenceType) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
        this.fenceType = fenceType;
    }

    /**
     * Creates a request for local fences.
     */
    public static MonitoredStatusRequest createLocal(int tag, long serviceId, String monitoredPerson,
            List<Long> fenceIds) {
        // Local source; paging fields are not set and stay 0.
        return new MonitoredStatusRequest(tag, serviceId, monitoredPerson, fenceIds, FenceSource.local);
    }

    /**
     * Creates a request for server-side fences.
     */
    public static MonitoredStatusRequest createServer(int tag, long serviceId, String monitoredPerson,
            List<Long> fenceIds) {
        // Server source with no paging; for example, createServer(1, 10, "p", ids) leaves
        // pageIndex and pageSize at 0.
        return new MonitoredStatusRequest(tag, serviceId, monitoredPerson, fenceIds, FenceSource.server);
    }

    /**
     * Creates a paged request for server-side fences.
     */
    public static MonitoredStatusRequest createPaged(int tag, long serviceId, String monitoredPerson,
            List<Long> fenceIds, int pageIndex,
            int pageSize) {
        // Always server-side. For example, createPaged(1, 10, "p", ids, 2, 50) yields fenceType
        // server, pageIndex 2 and pageSize 50.
        MonitoredStatusRequest request = new MonitoredStatusRequest(tag, serviceId, monitoredPerson, fenceIds,
                FenceSource.server);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        return request;
    }

    public final List<Long> getFenceIds() {
        return fenceIds;
    }

    public final FenceSource getFenceType() {
        return fenceType;
    }

    public final String getMonitoredPerson() {
        return monitoredPerson;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setFenceIds(List<Long> fenceIds) {
        this.fenceIds = fenceIds;
    }

    public final void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public final String toString() {
        // Paging fields are printed even when they were never set, showing 0.
        return "MonitoredStatusRequest [tag=" + tag + ", serviceId=" + serviceId + ", monitoredPerson="
                + monitoredPerson + ", fenceIds=" + fenceIds + ", fenceType=" + fenceType
                + ", pageIndex = " + pageIndex + ", pageSize = " + pageSize + "]";
    }

}
