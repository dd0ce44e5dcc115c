/*
 * Parameters for listing the monitored persons of one fence, with the fence source and paging. The
 * object is built with only a tag and a service id. fenceId, fenceType, pageIndex and pageSize are
 * filled through setters afterwards.
 */
package app.fence;

import coord.TrackSession;

public class ListMonitoredPersonRequest extends TrackSession {

    /**
     * An int, whereas Fence stores its id as a long.
     */
    public int fenceId;

    public FenceSource fenceType;

    public int pageIndex;

    public int pageSize;

    /**
     * Until the setters run, fenceId, pageIndex and pageSize are 0 and fenceType is null, and
     * toString prints those defaults.
     */
    public ListMonitoredPersonRequest(int tag, long serviceId) {
        super(tag, serviceId);
    }

    /**
     * 围栏id
     *
     * @return 围栏id
     */
    public int getFenceId() {
        return this.fenceId;
    }

    /**
     * 围栏来源
     *
     * @return 围栏来源
     */
    public FenceSource getFenceType() {
        return this.fenceType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 围栏id
     *
     * @param fenceId 围栏id
     */
    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    /**
     * 围栏来源
     *
     * @param fenceType 围栏来源
     */
    public void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("ListMonitoredPersonRequest [tag = ")
                .append(this.tag)
                .append(", serviceId = ")
                .append(this.serviceId)
                .append(", fenceId = ")
                .append(this.fenceId)
                .append(", fenceType = ")
                .append(this.fenceType)
                .append(", pageIndex = ")
                .append(this.pageIndex)
                .append(", pageSize = ")
                .append(this.pageSize)
                .append("]").toString();
    }
}
