package com.fenravel.xmhealth.bean;

/**
 * The person a Vica monitor watches over, kept as the device's config: name, birth date
 * (yyyy-MM-dd), emergency phone, sex and relationship to the user.
 */
public class ViDeviceInfoBean {
    public String name;
    public String birth;
    public String phone;
    public String sex;
    public String relationship;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
