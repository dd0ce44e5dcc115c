/*
 * Reports the result of adding a monitored person: the tag, status and message handed to
 * TraceResponse, plus the fence source the request was made for.
 */
package app.fence;

import coord.TraceResponse;

public class AddMonitoredPersonResponse extends TraceResponse {

    public FenceSource fenceType;

    public AddMonitoredPersonResponse(int tag, int status, String message, FenceSource fenceType) {
        super(tag, status, message);
        this.fenceType = fenceType;
    }

    public FenceSource getFenceType() {
        return fenceType;
    }

    public void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    @Override
    public String toString() {
        return "AddMonitoredPersonResponse [tag = " + tag + ", status = " + status + ", message = " + message
                + ", fenceType = " + fenceType + "]";
    }

}
