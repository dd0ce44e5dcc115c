package health.app.core.event;

/**
 * The watch's white list changed; the list screen reloads.
 */
public class WhiteListChangeEvent {
}
