/*
 * Asks for a monitored person's status against fences at a given coordinate. It names the point,
 * its coordinate type, optional fence ids and the fence source. The base constructor sets
 * everything except paging, which createPaged adds through the setters afterwards. toString prints
 * a shorter form for local requests, leaving out the person and the paging values.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;
import coord.TrackSession;
import java.util.List;

/**
 * 根据坐标地址查询服务
 *
 */
public final class MonitoredStatusByLocationRequest extends TrackSession {

    /**
     * Gives the coordinate system of latLng as input, unlike the output types in the list and
     * history requests. It has no default.
     */
    public CoordType coordType;

    public List<Long> fenceIds;

    public LatLng latLng;

    public String monitoredPerson;

    public FenceSource fenceType;

    /**
     * Both paging fields stay 0 unless createPaged or the setters assign them.
     */
    public int pageIndex;

    public int pageSize;

    /**
     * Takes no paging values, so requests built here, or through createLocal or createServer, keep
     * pageIndex and pageSize at 0.
     */
    public MonitoredStatusByLocationRequest(int tag, long serviceId, String monitoredPerson,
            List<Long> fenceIds, LatLng latLng, CoordType coordType, FenceSource type) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
        this.latLng = latLng;
        this.coordType = coordType;
        this.fenceType = type;
    }

    /**
     * Local variant. The coordinate type is passed through unchanged, not forced to bd09ll as in
     * the list and history requests.
     */
    public static MonitoredStatusByLocationRequest createLocal(int tag,
            long serviceId, String monitoredPerson, List<Long> fenceIds,
            LatLng latLng, CoordType coordType) {
        return new MonitoredStatusByLocationRequest(tag, serviceId, monitoredPerson,
                fenceIds, latLng, coordType, FenceSource.local);
    }

    public static MonitoredStatusByLocationRequest createServer(int tag,
            long serviceId, String monitoredPerson, List<Long> fenceIds,
            LatLng latLng, CoordType coordType) {
        return new MonitoredStatusByLocationRequest(tag, serviceId, monitoredPerson,
                fenceIds, latLng, coordType, FenceSource.server);
    }

    /**
     * Builds a server request and then sets paging. For example, pageIndex 1 and pageSize 20 give
     * a server request whose toString ends with those two values.
     */
    public static MonitoredStatusByLocationRequest createPaged(int tag,
                                                                long serviceId, String monitoredPerson, List<Long> fenceIds,
                                                                LatLng latLng, CoordType coordType,
                                                                int pageIndex, int pageSize) {
        MonitoredStatusByLocationRequest monitoredStatusByLocationRequest =
                new MonitoredStatusByLocationRequest(tag, serviceId, monitoredPerson,
                fenceIds, latLng, coordType, FenceSource.server);

        monitoredStatusByLocationRequest.setPageIndex(pageIndex);
        monitoredStatusByLocationRequest.setPageSize(pageSize);

        return monitoredStatusByLocationRequest;
    }

    public final CoordType getCoordType() {
        return this.coordType;
    }

    public final List<Long> getFenceIds() {
        return this.fenceIds;
    }

    public final FenceSource getFenceType() {
        return this.fenceType;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public final String getMonitoredPerson() {
        return this.monitoredPerson;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }


    /**
     * Unlike the coordinate setters in the list and history requests, this one applies for any
     * fence source.
     */
    public final void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public final void setFenceIds(List<Long> fenceIds) {
        this.fenceIds = fenceIds;
    }

    public final void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public final void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    public final void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public final void setPageSize(int size) {
        this.pageSize = size;
    }

    @Override
    public final String toString() {
        // Local requests print without monitoredPerson, pageIndex and pageSize, even when those
        // were set.
        if (FenceSource.local == this.fenceType) {
            return new StringBuilder().append("MonitoredStatusByLocationRequest [tag=")
                    .append(this.tag)
                    .append(", serviceId=").append(this.serviceId)
                    .append(", fenceIds=").append(this.fenceIds)
                    .append(", latLng=").append(this.latLng)
                    .append(", coordType=").append(this.coordType)
                    .append(", fenceType=").append(this.fenceType).append("]")
                    .toString();
        } else {
            // Covers server requests and a null fenceType, and prints every field.
            return new StringBuilder().append("MonitoredStatusByLocationRequest [tag=")
                    .append(this.tag)
                    .append(", serviceId=").append(this.serviceId)
                    .append(", monitoredPerson=").append(this.monitoredPerson)
                    .append(", fenceIds=").append(this.fenceIds)
                    .append(", latLng=").append(this.latLng)
                    .append(", coordType=").append(this.coordType)
                    .append(", fenceType=").append(this.fenceType)
                    .append(", pageIndex = ").append(this.pageIndex)
                    .append(", pageSize = ").append(this.pageSize).append("]")
                    .toString();
        }
    }

}
