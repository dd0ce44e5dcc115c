/*
 * Plain holder for one user's profile, linked account ids and latest health and exercise figures,
 * with getters and setters and no logic. Values are kept as they arrive: many quantities such as
 * bmi, height, weight, calories and temperature are Strings, while step, heartRate, hrv and the
 * two blood pressures are ints. As a result, unset ints read as 0 and unset Strings read as null.
 */
package com.fenravel.xmhealth.bean;

public class XMFriendsBean {

    public String abo;
    public String address;
    public String area;
    public String avator;
    public String birthday;
    public String bmi;
    /**
     * calories, exerciseDistance and exerciseTime are Strings, so any sum or comparison first
     * needs parsing, with null handled before the parse.
     */
    public String calories;
    public String city;
    public String createTime;
    /**
     * The pressures are ints here, unlike the String pressures with a "-" fallback in
     * XMDeviceBean.CollectDataBean, so a missing value reads as 0 and callers decide how to show
     * it.
     */
    public int diastolicPressure;
    public String exerciseDistance;
    public String exerciseStrength;
    public String exerciseTime;
    /**
     * friendFlag and status are plain ints whose meaning comes from the code that fills and reads
     * them; this class neither checks nor limits their values.
     */
    public int friendFlag;
    public int heartRate;
    /**
     * height and weight are Strings alongside a separate bmi String; the class never derives bmi
     * from them, so the three can disagree if set independently.
     */
    public String height;
    public int hrv;
    public String integral;
    /**
     * labIds and labNames are single Strings, not lists; any splitting into separate labels
     * happens outside this class, and nothing here keeps the two in step.
     */
    public String labIds;
    public String labNames;
    public String lastSignInTime;
    public String mobile;
    public String nickname;
    public int orgId;
    public String orgName;
    /**
     * The value is stored and returned exactly as set, with no transformation in this class.
     */
    public String password;
    /**
     * pressure is a String separate from the two int pressure fields, and nothing in this class
     * keeps it consistent with them.
     */
    public String pressure;
    public String province;
    public String qqOpenid;
    public String rh;
    public String sex;
    public String signInNum;
    public int status;
    /**
     * step and targetStep are both ints, so a progress ratio must be computed in floating point:
     * 4500 / 10000 in int arithmetic gives 0, while 4500f / 10000 gives 0.45.
     */
    public int step;
    public int systolicPressure;
    public int targetStep;
    public String temperature;
    public int userId;
    public String username;
    public String weight;
    public String wxOpenid;
    /**
     * The explicit 0 matches the int default, so a new bean starts at 0 either way.
     */
    public int isAgree = 0;
    public String wbOpenid;

    public String getAbo() {
        return abo;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAvator() {
        return avator;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBmi() {
        return bmi;
    }

    public String getCalories() {
        return calories;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getExerciseDistance() {
        return exerciseDistance;
    }

    public String getExerciseStrength() {
        return exerciseStrength;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public int getFriendFlag() {
        return friendFlag;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getHeight() {
        return height;
    }

    public int getHrv() {
        return hrv;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public String getLabIds() {
        return labIds;
    }

    public String getLabNames() {
        return labNames;
    }

    public String getLastSignInTime() {
        return lastSignInTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPassword() {
        return password;
    }

    public String getPressure() {
        return pressure;
    }

    public String getProvince() {
        return province;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRh() {
        return rh;
    }

    public String getSex() {
        return sex;
    }

    public String getSignInNum() {
        return signInNum;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWbOpenid() {
        return wbOpenid;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Returns Object even though the field and setWxOpenid use String, so callers must cast the
     * result or call toString to use it as text.
     */
    public Object getWxOpenid() {
        return wxOpenid;
    }

    public void setAbo(String abo) {
        this.abo = abo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setExerciseDistance(String exerciseDistance) {
        this.exerciseDistance = exerciseDistance;
    }

    public void setExerciseStrength(String exerciseStrength) {
        this.exerciseStrength = exerciseStrength;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setFriendFlag(int friendFlag) {
        this.friendFlag = friendFlag;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public void setLabIds(String labIds) {
        this.labIds = labIds;
    }

    public void setLabNames(String labNames) {
        this.labNames = labNames;
    }

    public void setLastSignInTime(String lastSignInTime) {
        this.lastSignInTime = lastSignInTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignInNum(String signInNum) {
        this.signInNum = signInNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWbOpenid(String wbOpenid) {
        this.wbOpenid = wbOpenid;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }
}
