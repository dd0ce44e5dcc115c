package app.model;

/**
 * A phone notification forwarded to the band: its type (8 is sent as 0xFF) and its text.
 */
public class NotificationMessage extends BaseModel {

    public int type;

    public String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
