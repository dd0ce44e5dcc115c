package com.fenravel.xmhealth.event;

/**
 * A watch setting was edited on its own screen: type names it ("name", "phone"), value is the new
 * text.
 */
public class UpdateEvent {
    public String type;
    public String value;

    public UpdateEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
