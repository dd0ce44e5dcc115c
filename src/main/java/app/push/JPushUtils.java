/*
 * Wraps JPushInterface behind one shared instance, which the nested holder class creates on the
 * first getInstance call. The instance reads its context from XMApplication once, when it is
 * built. Methods without a Context parameter pass that stored context, while those taking one pass
 * the caller's. Arguments are forwarded unchanged; filterValidTags also edits the caller's set,
 * and the two boolean methods return JPush's answer.
 */
package app.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.fenravel.xmhealth.base.XMApplication;

import java.io.Serializable;
import java.util.Set;

public class JPushUtils implements Serializable {

    public static final long version = 1L;

    public static String TAG = "JPushUtils";

    /**
     * Read at construction, so the first getInstance call must come after
     * XMApplication.getInstance() returns the application.
     */
    public Context context = XMApplication.getInstance();

    public JPushUtils() {
    }

    /**
     * 设置省电模式
     */
    public void setPowerSaveMode(Context context,boolean enabled){
        // Uses the context argument, not the stored field.
        JPushInterface.setPowerSaveMode(context,enabled);
    }
    /**
     * 设置推送时间
     */
    public void setPushTime(Set<Integer> days,int startHour,int endHour){
        // The days and hours go to JPush as given, with no range check here.
        JPushInterface.setPushTime(context, days, startHour, endHour);
    }


    /**
     * 设置推送免打扰时间
     */
    public void setSilenceTime(int startHour,int startMinute,int endHour,int endMinute ){
        JPushInterface.setSilenceTime(context, startHour, startMinute, endHour, endMinute);
    }

    /**
     * 设置标签
     */
    public void setTags(Context context, int sequence, Set<String> tags){
        JPushInterface.setTags(context, sequence, tags);
    }

    /**
     *关闭CrashHandler
     */
    public void stopCrashHandler(){
        JPushInterface.stopCrashHandler(context);
    }

    /**
     * 停止极光推送器
     */
    public void stopPush(){
        // Stops JPush for the stored context; resumePush turns it back on and isPushStopped
        // reports the state.
        JPushInterface.stopPush(context);
    }

    /**
     * 极光推送暂停
     */
    public void pause(Context context){
        JPushInterface.onPause(context);
    }
    /**
     * 极光推送重启
     */
    public void resume(Context context){
        JPushInterface.onResume(context);
    }
    /**
     * 添加一个本地推送
     */
    public void addLocalNotification(JPushLocalNotification localNotification){
        JPushInterface.addLocalNotification(context, localNotification);
    }

    /**
     * 添加标签
     */
    public void addTags(Context context, int sequence, Set<String> tags){
        JPushInterface.addTags(context, sequence, tags);
    }

    /**
     * 判断绑定状态
     */
    public void checkTagBindState(Context context, int sequence, String tag){
        JPushInterface.checkTagBindState(context, sequence, tag);
    }

    /**
     * 清空tags
     */
    public void cleanTags(Context context, int sequence){
        JPushInterface.cleanTags(context, sequence);
    }
    /**
     * 清除所有的通知
     */
    public void clearAllNotifications(){
        JPushInterface.clearAllNotifications(context);
    }
    /**
     * 清除所有本地通知
     */
    public void clearLocalNotifications(){
        JPushInterface.clearLocalNotifications(context);
    }
    /**
     * 清除特定的通知
     */
    public void clearNotificationById(int  notificationId){
        JPushInterface.clearNotificationById(context,notificationId);
    }
    /**
     * 删除别名
     */
    public void deleteAlias(Context context, int sequence){
        JPushInterface.deleteAlias(context, sequence);
    }
    /**
     * 删除标签
     */
    public void deleteTags(Context context, int sequence, Set<String> tags){
        JPushInterface.deleteTags(context, sequence, tags);
    }

    /**
     * 过滤无效的 tag
     */
    public void filterValidTags(Set<String> tags){
        // JPush returns the valid subset, and retainAll then trims the caller's set in place, so
        // {"a","b"} with subset {"a"} becomes {"a"}. A null set or a null subset leaves the set
        // untouched, and the set must be mutable.
        Set<String> validTags = JPushInterface.filterValidTags(tags);
        if (tags != null && validTags != null) {
            tags.retainAll(validTags);
        }
    }


    /**
     * 获取alias
     */
    public void getAlias(Context context, int sequence){
        JPushInterface.getAlias(context, sequence);
    }

    /**
     * 获取所有标签
     */
    public void getAllTags(Context context, int sequence){
        JPushInterface.getAllTags(context, sequence);
    }

    /**
     * 获取链接状态
     */
    public boolean getConnectionState(){
        // Returns JPush's current connection flag for the stored context.
        return JPushInterface.getConnectionState(context);
    }

    /**
     * 开启CrashHandler
     */
    public void initCrashHandler(){
        JPushInterface.initCrashHandler(context);
    }

    /**
     * 初始化推送
     */
    public void init(){
        //关闭调试日志
        JPushInterface.setDebugMode(false);
        // Initializes JPush with the context read at construction.
        JPushInterface.init(context);
    }

    /**
     * 检查推送是否已停止
     */
    public boolean isPushStopped(){
        return JPushInterface.isPushStopped(context);
    }

    /**
     * 删除特定本地推送
     */
    public void removeLocalNotification(long notificationEntityId){
        JPushInterface.removeLocalNotification(context, notificationEntityId);
    }

    /**
     * 恢复推送
     */
    public void resumePush(){
        JPushInterface.resumePush(context);
    }

    /**
     * 设置别名
     */
    public void setAlias(Context context, int sequence, String alias){
        JPushInterface.setAlias(context, sequence, alias);
    }

    /**
     * 设置推送渠道
     */
    public void setChannel(String channel){
        JPushInterface.setChannel(context, channel);
    }
    /**
     * 设置手机号
     */
    public void setMobileNumber(int sequence,String mobileNumber){
        JPushInterface.setMobileNumber(context,sequence,mobileNumber);
    }

    /**
     * The holder class is initialized on first access, so the instance is built lazily and only
     * once, with JVM class initialization guarding concurrent first calls.
     */
    public static JPushUtils getInstance(){
        return JPushUtils.InstanceHolder.INSTANCE;
    }

    private Object getInstanceObject(){
        return getInstance();
    }

    public static class InstanceHolder{

        /**
         * Public, so it can also be read directly without going through getInstance.
         */
        public static final JPushUtils INSTANCE = new JPushUtils();
    }

}
