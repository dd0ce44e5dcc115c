/*
 * Holds one int value, starting at DEFAULT_VALUE (zero), plus a fixed byte constant COMMAND_ID.
 */
package app.model;

public class IntValueModel extends BaseModel {

    public static final byte COMMAND_ID = -103;
    public static final int DEFAULT_VALUE = 0;
    public int value = DEFAULT_VALUE;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
