package com.fenravel.xmhealth.model;

/**
 * A news category tab: its title and the type sent to news/list.
 */
public class NewsKind {
    public String name;
    public int type;

    public NewsKind(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
