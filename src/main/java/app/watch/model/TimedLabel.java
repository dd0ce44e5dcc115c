/*
 * Mutable record pairing a title with two ints, count and index.
 */
package app.watch.model;

public class TimedLabel {
    public String title;
    public int count, index;

    /**
     * Parameters come as index, count, title, unlike the field order title, count, index, so
     * positional calls must follow this order.
     */
    public TimedLabel(int index, int count, String title) {
        this.count = count;
        this.index = index;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
