/*
 * Reports the result of a fence deletion: status and message from TraceResponse, the fence source,
 * and the ids the response concerns. One constructor sets only the source, another chains to it
 * and adds the id list, and a no-argument one leaves everything for the setters.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * Response to a fence deletion request.
 */
public final class DeleteFenceResponse extends TraceResponse {

    public List<Long> fenceIds;

    public FenceSource fenceType;

    /**
     * Relies on TraceResponse's no-argument constructor; fenceIds and fenceType stay null.
     */
    public DeleteFenceResponse() {

    }

    public DeleteFenceResponse(int tag, int status, String message, FenceSource fenceType) {
        super(tag, status, message);
        this.fenceType = fenceType;
    }

    /**
     * Delegates to the four-argument constructor first, so fenceType is assigned before fenceIds.
     */
    public DeleteFenceResponse(int tag, int status, String message, List<Long> fenceIds, FenceSource fenceType) {
        this(tag, status, message, fenceType);
        this.fenceIds = fenceIds;
    }

    public final List<Long> getFenceIds() {
        return fenceIds;
    }

    public final FenceSource getFenceType() {
        return fenceType;
    }

    public final void setFenceIds(List<Long> fenceIds) {
        this.fenceIds = fenceIds;
    }

    public final void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    @Override
    public final String toString() {
        return "DeleteFenceResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", fenceType="
                + fenceType + ", fenceIds=" + fenceIds + "]";
    }

}
