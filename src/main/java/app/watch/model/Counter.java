/*
 * Mutable int holder; the field is public, so setValue is optional.
 */
package app.watch.model;

public class Counter {
    public int value;

    public Counter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
