/*
 * Mutable single String holder, set at construction; the public field and setText both change it.
 */
package app.watch.model;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
