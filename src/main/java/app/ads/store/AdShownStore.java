/*
 * Records, per ad slot id, whether that slot has been shown before, keeping one boolean per id in
 * a private preferences file opened through the application instance.
 */
package app.ads.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenravel.xmhealth.base.XMApplication;

/**
 * 广告展示信息工具类
 */
public class AdShownStore {

    /**
     * 获取是否第一次展示，并同时更新展示信息
     * @param adId 广告位ID
     * @return 返回true，表示第一次展示；返回false，表示至少展示过一次
     */
    public static boolean consumeFirstShow(int adId) {
        SharedPreferences sp = XMApplication.getInstance().getSharedPreferences("pref_global_ad", Context.MODE_PRIVATE);
        String key = "key_" + adId;
        // A missing key reads as true, so the first call for an id returns true and every later
        // call returns false.
        boolean first = sp.getBoolean(key, true);
        if (first) {
            // Only the first call writes; apply updates the in-memory values at once and saves to
            // disk in the background.
            sp.edit().putBoolean(key, false).apply();
        }
        return first;
    }
}
