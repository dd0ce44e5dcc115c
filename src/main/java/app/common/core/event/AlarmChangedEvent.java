package app.common.core.event;

/**
 * A watch alarm was added, changed or deleted; the alarm list reloads.
 */
public class AlarmChangedEvent {
}
