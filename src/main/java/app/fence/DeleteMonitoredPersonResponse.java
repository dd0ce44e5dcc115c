/*
 * Holds the result of a monitored-person deletion: TraceResponse keeps the tag, status and
 * message, and this class adds the fence source.
 */
package app.fence;

import coord.TraceResponse;

/**
 * 删除监控对象的响应response
 *
 */
public class DeleteMonitoredPersonResponse extends TraceResponse {

    public FenceSource fenceType;

    /**
     * TraceResponse stores the status and message. fenceType is the only field this class adds.
     */
    public DeleteMonitoredPersonResponse(int tag, int status, String message, FenceSource fenceType) {
        super(tag, status, message);
        this.fenceType = fenceType;
    }

    public FenceSource getFenceType() {
        return this.fenceType;
    }

    public void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("DeleteMonitoredPersonResponse [tag = ")
                .append(this.tag)
                .append(", status = ")
                .append(this.status)
                .append(", message = ")
                .append(this.message)
                .append(", fenceType = ")
                .append(this.fenceType)
                .append("]").toString();
    }
}
