package app.health.core.event;

/**
 * Posted on the EventBus once a tracker's SOS contacts were all saved.
 */
public class SosLinkChangedEvent {
}
