/*
 * Carries the parameters for removing a monitored person from a fence. The caller builds it with a
 * tag and a service id, which go to TrackSession. It then fills the fence id, the person and the
 * fence source through the setters or the public fields. toString prints all five values.
 */
package app.fence;

import coord.TrackSession;

/**
 * 删除监控对象的请求request
 *
 */
public class DeleteMonitoredPersonRequest extends TrackSession {

    public int fenceId;

    public String monitoredPerson;

    public FenceSource fenceType;

    /**
     * Until the setters run, fenceId is 0 and monitoredPerson and fenceType are null.
     */
    public DeleteMonitoredPersonRequest(int tag, long serviceId) {
        super(tag, serviceId);
    }

    public int getFenceId() {
        return this.fenceId;
    }

    public FenceSource getFenceType() {
        return this.fenceType;
    }

    public String getMonitoredPerson() {
        return this.monitoredPerson;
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
        return new StringBuilder().append("DeleteMonitoredPersonRequest [tag = ")
                .append(this.tag)
                .append(", serviceId = ")
                .append(this.serviceId)
                .append(", fenceId = ")
                .append(this.fenceId)
                .append(", monitoredPerson = ")
                .append(this.monitoredPerson)
                .append(", fenceType = ")
                .append(this.fenceType).append("]").toString();
    }
}
