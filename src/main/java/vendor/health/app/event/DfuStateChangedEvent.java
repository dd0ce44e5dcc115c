package vendor.health.app.event;

/**
 * A firmware update (DFU) ended, with success or failure: the device's firmware may have changed.
 */
public class DfuStateChangedEvent {
}
