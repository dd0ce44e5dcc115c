package app.shared.core.model.ring;

/**
 * One ring mode of the watch: the label shown and the value sent to the server.
 */
public class RingTypeItem {
    public String text;
    public String value;
    public boolean checked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
