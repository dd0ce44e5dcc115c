/*
 * Asks for one monitored person to be added to a fence identified by an int id. It also records
 * whether that fence is local or server-side, beside the inherited tag and service id. The static
 * create shortcut fixes the source to server, and the full constructor lets the caller choose it.
 */
package app.fence;

import coord.TrackSession;

public class AddMonitoredPersonRequest extends TrackSession {

    public String monitoredPerson;

    public int fenceId;

    public FenceSource fenceType;

    /**
     * Takes fenceId before monitoredPerson, while create takes the same two values in that order
     * too, so swapping them is a compile error only when the types differ.
     */
    public AddMonitoredPersonRequest(int tag, long serviceId, int fenceId, String monitoredPerson,
            FenceSource fenceType) {
        super(tag, serviceId);
        this.fenceId = fenceId;
        this.monitoredPerson = monitoredPerson;
        this.fenceType = fenceType;
    }

    /**
     * Creates a request that adds a monitored person to a server-side fence.
     */
    public static AddMonitoredPersonRequest create(int tag, long serviceId, int fenceId, String monitoredPerson) {
        // Always picks FenceSource.server, so a local-fence request has to go through the
        // constructor with FenceSource.local.
        return new AddMonitoredPersonRequest(tag, serviceId, fenceId, monitoredPerson, FenceSource.server);
    }

    public int getFenceId() {
        return fenceId;
    }

    public FenceSource getFenceType() {
        return fenceType;
    }

    public String getMonitoredPerson() {
        return monitoredPerson;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    public void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    @Override
    public String toString() {
        return "AddMonitoredPersonRequest [tag = " + tag + ", serviceId = " + serviceId + ", fenceId = " + fenceId
                + ", monitoredPerson = " + monitoredPerson + ", fenceType = " + fenceType + "]";
    }

}
