package lib.health.core.ble;

/**
 * Which phone notifications are forwarded to the watch: a master switch and one per source, with
 * the device's settings packet they are written into.
 */
public class NotificationConfig {
    public boolean totalOn;
    public boolean callOn;
    public boolean msgOn;
    public boolean wechatOn;
    public boolean qqOn;
    public byte[] data = new byte[16];

    public void setTotalOn(boolean totalOn) {
        this.totalOn = totalOn;
    }

    public void setCallOn(boolean callOn) {
        this.callOn = callOn;
    }

    public void setMsgOn(boolean msgOn) {
        this.msgOn = msgOn;
    }

    public void setWechatOn(boolean wechatOn) {
        this.wechatOn = wechatOn;
    }

    public void setQqOn(boolean qqOn) {
        this.qqOn = qqOn;
    }
}
