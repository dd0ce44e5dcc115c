package app.ble.device.sport;

/**
 * Sport modes the watch can start: running and cycling.
 */
public enum SportType {
    GO_RUN,
    GO_BIKE
}
