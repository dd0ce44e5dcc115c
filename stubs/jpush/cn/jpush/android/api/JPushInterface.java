// Stand-in for JPush's JPushInterface: there is no push server here, so the calls are accepted; alias,
// tags, mobile number, channel, stopped state and local notifications are kept in memory, nothing is
// ever pushed and the connection state is false.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    private static final Pattern VALID_TAG = Pattern.compile("[\\w@!#$&*+=.|\\u4e00-\\u9fa5]{1,40}");
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final Map<Long, JPushLocalNotification> localNotifications = new HashMap<>();
    private static String alias;
    private static String mobileNumber;
    private static String channel;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /**
     * Always false here, whereas the JPush SDK reports whether its push connection is actually up.
     */
    public static boolean getConnectionState(Context context) {
        return false;
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void setPowerSaveMode(Context context, boolean enable) {
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void stopCrashHandler(Context context) {
    }

    /**
     * The alias is only kept in memory. The JPush SDK sends it to its server and reports the
     * outcome to the app's message receiver, and that never happens here.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * Does nothing here, so no result arrives, whereas the SDK answers this query through its
     * message receiver callback.
     */
    public static void getAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(filterValidTags(newTags));
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(filterValidTags(newTags));
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void getAllTags(Context context, int sequence) {
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
    }

    /** Keeps the tags JPush accepts: 1 to 40 letters, digits, '_', Chinese or @!#$&*+=.| */
    public static Set<String> filterValidTags(Set<String> candidates) {
        Set<String> valid = new LinkedHashSet<>();
        if (candidates == null) return valid;
        for (String tag : candidates) {
            if (tag != null && VALID_TAG.matcher(tag).matches() && valid.size() < 1000) valid.add(tag);
        }
        return valid;
    }

    public static void setMobileNumber(Context context, int sequence, String mobile) {
        mobileNumber = mobile;
    }

    public static void setChannel(Context context, String newChannel) {
        channel = newChannel;
    }

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.put(notification.getNotificationId(), notification);
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        localNotifications.remove(notificationId);
    }

    public static void clearLocalNotifications(Context context) {
        localNotifications.clear();
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
