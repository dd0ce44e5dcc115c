/*
 * Asks for a list of fences belonging to one monitored person to be deleted, and says whether
 * those fences are local or server-side. The two static factories fix that source. Only
 * monitoredPerson and fenceIds have setters, so the source is otherwise changed only by writing
 * the public field.
 */
package app.fence;

import coord.TrackSession;
import java.util.List;

/**
 * Request to delete fences.
 */
public final class DeleteFenceRequest extends TrackSession {

    public String monitoredPerson;

    /**
     * Stored by reference, so later changes the caller makes to the list show through getFenceIds.
     */
    public List<Long> fenceIds;

    public FenceSource fenceType;

    public DeleteFenceRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds,
            FenceSource fenceType) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
        this.fenceType = fenceType;
    }

    /**
     * Creates a request that deletes server-side fences.
     */
    public static DeleteFenceRequest createServer(int tag, long serviceId, String monitoredPerson,
            List<Long> fenceIds) {
        // Identical to createLocal except for FenceSource.server.
        return new DeleteFenceRequest(tag, serviceId, monitoredPerson, fenceIds, FenceSource.server);
    }

    /**
     * Creates a request that deletes local fences.
     */
    public static DeleteFenceRequest createLocal(int tag, long serviceId, String monitoredPerson,
            List<Long> fenceIds) {
        return new DeleteFenceRequest(tag, serviceId, monitoredPerson, fenceIds, FenceSource.local);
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

    public final void setFenceIds(List<Long> fenceIds) {
        this.fenceIds = fenceIds;
    }

    public final void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    @Override
    public final String toString() {
        // Prints the list through its own toString, so a null list shows as "null".
        return "DeleteFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", monitoredPerson=" + monitoredPerson
                + ", fenceIds=" + fenceIds + ", fenceType=" + fenceType + "]";
    }

}
