package app.health.base.event;

/**
 * Records were added or changed; lists showing them reload.
 */
public class DataChangedEvent {
}
