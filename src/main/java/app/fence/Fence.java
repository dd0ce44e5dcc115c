/*
 * Base data shared by fence kinds: id, name, source, denoise value and monitored person.
 * Subclasses such as DistrictFence pass these through the five-argument constructor and add their
 * own fields.
 */
package app.fence;

/**
 * 抽象的围栏基类
 *
 */
public abstract class Fence {

    public long fenceId;

    public String fenceName;

    public FenceSource fenceType;

    public int denoise;

    public String monitoredPerson;

    /**
     * Leaves every field at its default: id 0, denoise 0, and a null name, source and person.
     */
    public Fence() {
    }

    /**
     * The fenceSource argument is stored in the field named fenceType. No setter exists for that
     * field, so after construction it changes only through direct field access.
     */
    public Fence(long fenceId, String fenceName, String monitoredPerson, int denoise,
            FenceSource fenceSource) {
        this.fenceId = fenceId;
        this.fenceName = fenceName;
        this.fenceType = fenceSource;
        this.denoise = denoise;
        this.monitoredPerson = monitoredPerson;
    }

    public int getDenoise() {
        return this.denoise;
    }

    public long getFenceId() {
        return this.fenceId;
    }

    public String getFenceName() {
        return this.fenceName;
    }

    public FenceSource getFenceType() {
        return this.fenceType;
    }

    public String getMonitoredPerson() {
        return this.monitoredPerson;
    }

    public void setDenoise(int denoise) {
        this.denoise = denoise;
    }

    public void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setMonitoredPerson(String monitoredPerson) {
        this.monitoredPerson = monitoredPerson;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Fence [fenceId=").append(this.fenceId)
                .append(", fenceName=").append(this.fenceName)
                .append(", monitoredPerson= ").append(this.monitoredPerson)
                .append(", denoise=").append(this.denoise)
                .append(", fenceType=").append(this.fenceType).append("]").toString();
    }

}
