package health.common.core.event;

/**
 * The user renamed a device; remark is the new name.
 */
public class DeviceRemarkEvent {
    public String remark;

    public DeviceRemarkEvent(String remark) {
        this.remark = remark;
    }
}
