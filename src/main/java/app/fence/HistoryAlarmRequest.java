/*
 * Describes a query for past fence alarms within a time window, for one monitored person and
 * optionally for specific fence ids. The factories set the source to local or server, and local
 * requests get bd09ll output. setCoordTypeOutput is ignored unless the source is server. Times are
 * plain longs, with no unit or ordering check here.
 */
package app.fence;

import coord.CoordType;
import coord.TrackSession;
import java.util.List;

/**
 * 历史报警信息的 请求request
 *
 */
public final class HistoryAlarmRequest extends TrackSession {

    /**
     * 返回结果的坐标 系
     */
    public CoordType coordTypeOutput = CoordType.bd09ll;

    /**
     * 查询开始时间
     */
    public long startTime;

    /**
     * 查询结束时间
     */
    public long endTime;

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
     * Stores every argument as given. A startTime later than endTime, or a null fenceIds list, is
     * not rejected here.
     */
    public HistoryAlarmRequest(int tag, long serviceId, long startTime, long endTime,
            String monitoredPerson, List<Long> fenceIds, CoordType coordTypeOutput,
            FenceSource type) {
        super(tag, serviceId);
        this.startTime = startTime;
        this.endTime = endTime;
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
        this.coordTypeOutput = coordTypeOutput;
        this.fenceType = type;
    }

    /**
     * Local query with the output fixed at bd09ll, the same value the field initializer already
     * holds.
     */
    public static HistoryAlarmRequest createLocal(int tag, long serviceId,
            long startTime, long endTime, String monitoredPerson, List<Long> fenceIds) {
        return new HistoryAlarmRequest(tag, serviceId, startTime, endTime, monitoredPerson,
                fenceIds, CoordType.bd09ll, FenceSource.local);
    }

    /**
     * Server query that lets the caller choose the output coordinate type. Passing null stores
     * null.
     */
    public static HistoryAlarmRequest createServer(int tag, long serviceId,
            long startTime, long endTime, String monitoredPerson, List<Long> fenceIds,
            CoordType coordTypeOutput) {
        return new HistoryAlarmRequest(tag, serviceId, startTime, endTime,
                monitoredPerson, fenceIds, coordTypeOutput, FenceSource.server);
    }

    public final CoordType getCoordTypeOutput() {
        return this.coordTypeOutput;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final List<Long> getFenceIds() {
        return this.fenceIds;
    }

    /**
     * No setter exists for fenceType, so the guard in setCoordTypeOutput depends on the source
     * chosen at construction unless the public field is written.
     */
    public final FenceSource getFenceType() {
        return this.fenceType;
    }

    public final String getMonitoredPerson() {
        return this.monitoredPerson;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setCoordTypeOutput(CoordType coordTypeOutput) {
        // The write happens only for the server source. For example, calling setCoordTypeOutput
        // with another type on a request from createLocal leaves getCoordTypeOutput returning
        // bd09ll.
        if (FenceSource.server == this.fenceType) {
            this.coordTypeOutput = coordTypeOutput;
        }
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setFenceIds(List<Long> fenceIds) {
        this.fenceIds = fenceIds;
    }

    public final void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("HistoryAlarmRequest [tag=").append(this.tag)
                .append(", serviceId=").append(this.serviceId)
                .append(", startTime=").append(this.startTime)
                .append(", endTime=").append(this.endTime)
                .append(", monitoredPerson=").append(this.monitoredPerson)
                .append(", fenceIds=").append(this.fenceIds)
                .append(", coordTypeOutput=").append(this.coordTypeOutput)
                .append(", fenceType=").append(this.fenceType).append("]").toString();
    }

}
