package app.model;

/**
 * One contact or clock record for the band: flag, slot index, the number split into two
 * decimal-digit halves, its length, a name and an enabled switch.
 */
public class ContactEntry extends BaseModel {

    public int flag;

    public int index;

    public int numberHigh;

    public int numberLow;

    public int length;

    public String name;

    public boolean enabled;

    public byte getFlag() {
        return (byte) flag;
    }

    public byte getIndex() {
        return (byte) index;
    }

    public int getNumberHigh() {
        return numberHigh;
    }

    public int getNumberLow() {
        return numberLow;
    }

    public byte getLength() {
        return (byte) length;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
