/*
 * Holds one organisation's id, name, logo and address; each getter returns its public field
 * unchanged, with nothing derived or checked.
 */
package com.fenravel.xmhealth.bean;

/**
 * An organisation found by its code (user/findOrgByCode).
 */
public class XMOrgBean {
    public int id;
    public String name;
    public String logo;
    public String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }
}
