package app.base.common.event;

/**
 * A watch SOS number was added, changed or deleted; the SOS list reloads.
 */
public class SosChangedEvent {
}
