/*
 * Keeps a process-wide stack of open activities so code can find the one on top and close some or
 * all of them. Screens are pushed as they open. The finish methods remove entries from the shared
 * static stack and call finish on them, and finishActivitiesUntil keeps finishing from the top
 * through finishActivity. The two static checks report whether an activity is still usable, adding
 * the destroyed test only from API 17.
 */
package app.util;

import android.app.Activity;
import android.os.Build;

import java.util.Stack;

/**
 * activity管理类
 */
public class ActivityStack {

    /**
     * Created lazily by getInstance; the stack below is static, so every instance shares it.
     */
    public static ActivityStack instance;

    public static Stack<Activity> activityStack = new Stack<Activity>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices rely on the finishing check alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * activity是否已关闭
     * 判断依据：activity为空/销毁/关闭都返回true
     *
     * @param activity 当前活动页面
     * @return 已关闭返回true
     */
    public static boolean isActivityClosed(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return true;
        }
        return activity.isFinishing();
    }

    public void push(Activity activity) {
        // activityStack is public and non-final, so it can be set to null from outside; push
        // rebuilds it in that case.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        if (!activityStack.empty()) {
            // The last element is the most recently pushed activity.
            return activityStack.lastElement();
        }
        return null;
    }

    public String getTopActivityName() {
        if (!activityStack.empty()) {
            Activity activity = activityStack.lastElement();
            return activity.getClass().getSimpleName();
        }
        return "";
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有activity
     */
    public void finishAll() {
        if (activityStack == null || activityStack.size() <= 0) {
            return;
        }
        // Collecting into a separate list and removing afterwards keeps the stack unchanged while
        // the for-each loop walks it; null entries stay behind.
        Stack<Activity> removedActs = new Stack<Activity>();
        for (Activity activity : activityStack) {
            if (activity != null) {
                removedActs.add(activity);
                activity.finish();
            }
        }
        activityStack.removeAll(removedActs);
    }

    public void finishActivitiesUntil(Class<?> topActClazz) {
        while (true) {
            Activity activity = getTopActivity();
            // Matching is by exact class, so a subclass of topActClazz is finished too; the loop
            // also stops once the stack is empty.
            if (activity != null && !activity.getClass().equals(topActClazz)) {
                finishActivity(activity);
            } else {
                break;
            }
        }
    }
}
