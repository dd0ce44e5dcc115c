package app.health.core.event;

/**
 * One field of the signed-in user was saved on the server: its name (e.g. "classId") and new value.
 */
public class FieldChangedEvent {
    public final String field;
    public final String value;

    public FieldChangedEvent(String field, String value) {
        this.field = field;
        this.value = value;
    }
}
