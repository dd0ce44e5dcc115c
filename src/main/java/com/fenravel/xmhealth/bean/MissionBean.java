/*
 * Holds one mission record as public fields, with a getter and setter for each field. Code can
 * reach the state either directly or through the accessors, and both routes read and write the
 * same fields. Nothing is parsed, checked or derived, so each value stays exactly as it was
 * assigned. A String that was never set reads as null, and an int that was never set reads as 0.
 */
package com.fenravel.xmhealth.bean;

public class MissionBean {

    /**
     * The time is kept as raw text. Nothing here parses or formats it.
     */
    public String createTime;
    public String dsc;
    public String eventMsg;
    public String eventType;
    public String flag;
    /**
     * These int fields cannot express "absent": an unset id, integral, status or tip reads as 0,
     * so a caller cannot tell an unset value from a real 0.
     */
    public int id;
    public int integral;
    public String name;
    /**
     * num is a String while integral is an int, so only integral can be used in arithmetic without
     * parsing.
     */
    public String num;
    public String poster;
    public int status;
    public int tip;
    public String type;

    public String getCreateTime() {
        return createTime;
    }

    public String getDsc() {
        return dsc;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPoster() {
        return poster;
    }

    public int getStatus() {
        return status;
    }

    public int getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
