package app.health.core.device.burglar.model;

/**
 * One SOS contact of a tracker, as saved by /device/watch/sos: the device's IMEI, the contact's
 * name and mobile number.
 */
public class SosContact {
    public String imei;
    public String name;
    public String mobileNo;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
