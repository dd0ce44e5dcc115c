package app.health.core.event;

/**
 * EventBus message carrying a code (3: a card was tapped that has no bound device behind it).
 */
public class MessageEvent {

    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
