package lib.health.core.event;

/**
 * Something a screen shows has changed elsewhere: the screen loads it again.
 */
public class RefreshEvent {
}
