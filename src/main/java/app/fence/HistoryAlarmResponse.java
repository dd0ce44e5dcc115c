/*
 * Result of a history alarm query. TraceResponse keeps the tag, status and message, and this class
 * adds the fence source, the alarm entries and two counts. The full constructor chains into the
 * four-argument one, which sets only the source.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * 历史报警查询响应
 */
public final class HistoryAlarmResponse extends TraceResponse {

    /**
     * total and size are separate counts. Both are stored as passed and neither is derived from
     * fenceAlarmInfos.
     */
    public int total;

    public int size;

    /**
     * Kept by reference: the constructor and the setter store the caller's list directly.
     */
    public List<FenceAlarmInfo> fenceAlarmInfos;

    public FenceSource fenceType;

    /**
     * The two counts come before the source and the list in the argument order.
     */
    public HistoryAlarmResponse(int tag, int status, String message, int total, int size,
            FenceSource type, List<FenceAlarmInfo> infos) {
        this(tag, status, message, type);
        this.total = total;
        this.size = size;
        this.fenceAlarmInfos = infos;
    }

    /**
     * Leaves fenceAlarmInfos null and total and size at 0.
     */
    public HistoryAlarmResponse(int tag, int status, String message, FenceSource type) {
        super(tag, status, message);
        this.fenceType = type;
    }

    public final List<FenceAlarmInfo> getFenceAlarmInfos() {
        return this.fenceAlarmInfos;
    }

    public final FenceSource getFenceType() {
        return this.fenceType;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setFenceAlarmInfos(List<FenceAlarmInfo> fenceAlarmInfos) {
        this.fenceAlarmInfos = fenceAlarmInfos;
    }

    public final void setFenceType(FenceSource type) {
        this.fenceType = type;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("HistoryAlarmResponse [tag=").append(this.tag)
                .append(", status=").append(this.status)
                .append(", message=").append(this.message)
                .append(", total=").append(this.total)
                .append(", size=").append(this.size)
                .append(", fenceType=").append(this.fenceType)
                .append(", fenceAlarmInfos=").append(this.fenceAlarmInfos).append("]")
                .toString();
    }

}
