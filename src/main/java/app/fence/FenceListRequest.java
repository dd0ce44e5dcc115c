/*
 * Builds the parameters for a fence list query: monitored person, fence ids, output coordinate
 * type, fence source and paging. Three factories cover local, server and paged server queries.
 * setCoordTypeOutput takes effect only when the source is server. A local request therefore keeps
 * bd09ll unless its public field is written directly.
 */
package app.fence;

import coord.CoordType;
import coord.TrackSession;
import java.util.List;

/**
 * 围栏查询请求request
 *
 */
public final class FenceListRequest extends TrackSession {

    /**
     * 返回结果的坐标类型
     */
    public CoordType coordTypeOutput = CoordType.bd09ll;

    /**
     * 监控对象
     */
    public String monitoredPerson;

    /**
     * 围栏id
     */
    public List<Long> fenceIds;

    /**
     * 围栏来源
     */
    public FenceSource fenceType;

    /**
     * 分页查询当前页
     */
    public int pageIndex;

    /**
     * 分页查询页面大小
     */
    public int pageSize;

    /**
     * Assigns every field. The passed coordTypeOutput, even null, replaces the bd09ll field
     * initializer.
     */
    public FenceListRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds,
            CoordType coordTypeOutput, FenceSource type, int pageIndex, int pageSize) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
        this.coordTypeOutput = coordTypeOutput;
        this.fenceType = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Local query with the coordinate type fixed at bd09ll and pageIndex and pageSize both 0.
     */
    public static FenceListRequest createLocal(int tag, long serviceId,
            String monitoredPerson, List<Long> fenceIds) {
        return new FenceListRequest(tag, serviceId, monitoredPerson, fenceIds,
                CoordType.bd09ll, FenceSource.local, 0, 0);
    }

    /**
     * Server query with a caller-chosen coordinate type. Both paging values stay 0; createPaged is
     * the only factory that sets them.
     */
    public static FenceListRequest createServer(int tag, long serviceId,
            String monitoredPerson, List<Long> fenceIds, CoordType coordTypeOutput) {
        return new FenceListRequest(tag, serviceId, monitoredPerson, fenceIds,
                coordTypeOutput, FenceSource.server, 0, 0);
    }

    /**
     * Server query that also carries paging. For example, pageIndex 2 and pageSize 10 are stored
     * exactly as given, with no range checks.
     */
    public static FenceListRequest createPaged(int tag, long serviceId,
                                                String monitoredPerson, List<Long> fenceIds, CoordType coordTypeOutput,
                                                int pageIndex, int pageSize) {
        return new FenceListRequest(tag, serviceId, monitoredPerson, fenceIds,
                                    coordTypeOutput, FenceSource.server, pageIndex, pageSize);
    }

    public final CoordType getCoordTypeOutput() {
        return this.coordTypeOutput;
    }

    public final List<Long> getFenceIds() {
        return this.fenceIds;
    }

    public final FenceSource getFenceType() {
        return this.fenceType;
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

    public final void setCoordTypeOutput(CoordType coordTypeOutput) {
        // Ignores the call unless the source is server. A request from createLocal keeps bd09ll,
        // and so does one whose fenceType was passed as null.
        if (FenceSource.server == this.fenceType) {
            this.coordTypeOutput = coordTypeOutput;
        }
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
        return new StringBuilder().append("FenceListRequest [tag=").append(this.tag)
                .append(", serviceId=").append(this.serviceId)
                .append(", monitoredPerson=").append(this.monitoredPerson)
                .append(", fenceIds=").append(this.fenceIds)
                .append(", coordTypeOutput=").append(this.coordTypeOutput)
                .append(", fenceType=").append(this.fenceType)
                .append(", pageIndex=").append(this.pageIndex)
                .append(", pageSize=").append(this.pageSize).append("]").toString();
    }

}
