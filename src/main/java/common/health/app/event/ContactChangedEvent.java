package common.health.app.event;

/**
 * Posted on the EventBus after a watch contact was added or edited; the contact list reloads.
 */
public class ContactChangedEvent {
}
