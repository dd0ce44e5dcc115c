/*
 * Holds the logged-in user's profile: identity, organisation, personal and body data, targets and
 * sleep schedule. Every field is public and also has a plain getter and setter that read or assign
 * it without checks, so null or empty values pass through unchanged. Most values are Strings, even
 * the numeric ones.
 */
package com.fenravel.xmhealth.bean;

/**
 * The logged-in user, as the server's user/info returns it and UserStore keeps it.
 */
public class XMUserBean {

    /**
     * A long, unlike orgId, classId and studentId, which are Strings.
     */
    public long userId;
    public String username;
    public String password;
    public String nickname;
    /**
     * Sex is a String, so the stored text is its only form; no code here maps it to fixed values.
     */
    public String sex;
    public String avator;
    public String mobile;
    /**
     * A String here while XMOrgBean.id is an int, so matching a user to an organisation needs a
     * conversion between the two.
     */
    public String orgId;
    public String orgName;
    /**
     * An int code whose values are not interpreted anywhere in this class.
     */
    public int status;
    public String createTime;
    public String province;
    public String city;
    public String area;
    public String birthday;
    /**
     * Height, weight and bmi are text; they must be parsed before any arithmetic, and parsing
     * fails on null or an empty string.
     */
    public String height;
    public String weight;
    /**
     * Stored as given; nothing here recomputes it when height or weight changes.
     */
    public String bmi;
    public String abo;
    public String rh;
    /**
     * The step target as text, while XMMotionBean.targetStep is an int; code moving a value
     * between them must convert it.
     */
    public String targetStep;
    /**
     * Sleep and wake times are free strings; the setters enforce no format.
     */
    public String sleepTime;
    public String wakeTime;
    /**
     * Kept as the string it was set with; no date parsing happens in this class.
     */
    public String lastSignInTime;
    public String classId;
    public String studentId;

    public long getUserId() {
        return userId;
    }

    /**
     * Assigns the id as given; nothing stops a zero or negative value.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getAbo() {
        return abo;
    }

    public void setAbo(String abo) {
        this.abo = abo;
    }

    public String getRh() {
        return rh;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public String getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(String targetStep) {
        this.targetStep = targetStep;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public String getLastSignInTime() {
        return lastSignInTime;
    }

    public void setLastSignInTime(String lastSignInTime) {
        this.lastSignInTime = lastSignInTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
