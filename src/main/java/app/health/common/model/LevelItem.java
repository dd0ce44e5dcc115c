package app.health.common.model;

/**
 * One pressure level and its share of the readings (e.g. "平静", 40).
 */
public class LevelItem {

    public String name;
    public float value;

    public LevelItem(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
