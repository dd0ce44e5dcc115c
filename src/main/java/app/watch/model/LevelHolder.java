/*
 * Mutable int level, set at construction and changeable through setLevel or the public field.
 */
package app.watch.model;

public class LevelHolder {

    public int level;

    public LevelHolder(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
