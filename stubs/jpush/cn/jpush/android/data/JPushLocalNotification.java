// Stand-in for JPush's JPushLocalNotification: a notification the app schedules itself.
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long notificationId;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }
}
