/*
 * Result of a fence list query. TraceResponse holds the tag, status and message, and this class
 * adds the fence source, the FenceInfo list, its size and a total count. The longer constructors
 * chain into the four-argument one, which sets the source, and then fill the list fields.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * 查询围栏响应
 *
 */
public final class FenceListResponse extends TraceResponse {

    /**
     * Stored as passed; nothing checks it against the length of fenceInfos.
     */
    public int size;

    /**
     * Kept by reference: the constructors and the setter store the caller's list directly.
     */
    public List<FenceInfo> fenceInfos;

    public FenceSource fenceType;

    // 围栏个数
    public int totalSize;

    /**
     * Leaves totalSize at 0. The seven-argument form is the one that sets it.
     */
    public FenceListResponse(int tag, int status, String message, int size, FenceSource type,
            List<FenceInfo> infos) {
        this(tag, status, message, type);
        this.size = size;
        this.fenceInfos = infos;
    }

    public FenceListResponse(int tag, int status, String message, int size, FenceSource type,
                             List<FenceInfo> infos, int totalSize) {
        this(tag, status, message, type);
        this.size = size;
        this.fenceInfos = infos;
        this.totalSize = totalSize;
    }

    /**
     * Leaves fenceInfos null and both counts 0, so readers of getFenceInfos must handle null.
     */
    public FenceListResponse(int tag, int status, String message, FenceSource type) {
        super(tag, status, message);
        this.fenceType = type;
    }

    public final List<FenceInfo> getFenceInfos() {
        return this.fenceInfos;
    }

    public final FenceSource getFenceType() {
        return this.fenceType;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getTotalSize() {
        return totalSize;
    }

    public final void setFenceInfos(List<FenceInfo> fenceInfos) {
        this.fenceInfos = fenceInfos;
    }

    public final void setFenceType(FenceSource type) {
        this.fenceType = type;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("FenceListResponse [tag=").append(this.tag)
                .append(", status=").append(this.status)
                .append(", message=").append(this.message)
                .append(", size=").append(this.size)
                .append(", fenceType=").append(this.fenceType)
                .append(", fenceInfos=").append(this.fenceInfos)
                .append(", totalSize=").append(this.totalSize).append("]").toString();
    }

}
