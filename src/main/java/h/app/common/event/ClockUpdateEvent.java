package h.app.common.event;

/**
 * The alarm clocks of the watch were saved.
 */
public class ClockUpdateEvent {
}
