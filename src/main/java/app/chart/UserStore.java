/*
 * Keeps the current user's profile in preferences through SpUtils, with one UserPrefKeys entry per
 * field. loadUser rebuilds an XMUserBean and returns null when no non-negative user id is stored.
 * saveUser writes the fields, drops the saved password and publishes the bean as
 * XMApplication.user. saveMobile writes only the mobile number and is also reused by saveUser.
 */
package app.chart;

import android.content.Context;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMUserBean;

import app.util.SpUtils;

public class UserStore {

    /**
     * Each cast assumes the stored object has the primitive or String type of its default. For
     * example, (long) needs a Long, and a value of another type throws ClassCastException.
     */
    public static XMUserBean loadUser(Context context) {
        // The bean is created before the id check and is simply dropped on the null path.
        XMUserBean loadUser = new XMUserBean();
        // A missing key yields the default -1, and loadUser returns null. A stored id of 0 passes,
        // because only negative ids count as absent.
        long userId = (long) SpUtils.get(context, UserPrefKeys.userIdKey, (long) -1);
        if (userId < 0) {
            return null;
        }
        String sex = (String) SpUtils.get(context, UserPrefKeys.sexKey, "");
        String username = (String) SpUtils.get(context, UserPrefKeys.usernameKey, "");
        // saveUser removes this key, so after a saveUser call this reads the default "".
        String password = (String) SpUtils.get(context, UserPrefKeys.passwordKey, "");
        String createTime = (String) SpUtils.get(context, UserPrefKeys.createTimeKey, "");
        // The default -1 marks a status that was never stored.
        int status = (int) SpUtils.get(context, UserPrefKeys.statusKey, -1);
        String avator = (String) SpUtils.get(context, UserPrefKeys.avatorKey, "");
        String orgId = (String) SpUtils.get(context, UserPrefKeys.orgIdKey, "");
        String nickname = (String) SpUtils.get(context, UserPrefKeys.nicknameKey, "");
        String mobile = (String) SpUtils.get(context, UserPrefKeys.mobileKey, "");
        String province = (String) SpUtils.get(context, UserPrefKeys.provinceKey, "");
        String city = (String) SpUtils.get(context, UserPrefKeys.cityKey, "");
        String area = (String) SpUtils.get(context, UserPrefKeys.areaKey, "");
        String birthday = (String) SpUtils.get(context, UserPrefKeys.birthdayKey, "");
        String height = (String) SpUtils.get(context, UserPrefKeys.heightKey, "");
        String weight = (String) SpUtils.get(context, UserPrefKeys.weightKey, "");
        String orgName = (String) SpUtils.get(context, UserPrefKeys.orgNameKey, "");
        String bmi = (String) SpUtils.get(context, UserPrefKeys.bmiKey, "");
        String abo = (String) SpUtils.get(context, UserPrefKeys.aboKey, "");
        String rh = (String) SpUtils.get(context, UserPrefKeys.rhKey, "");
        String targetStep = (String) SpUtils.get(context, UserPrefKeys.targetStepKey, "");
        String sleepTime = (String) SpUtils.get(context, UserPrefKeys.sleepTimeKey, "");
        String wakeTime = (String) SpUtils.get(context, UserPrefKeys.wakeTimeKey, "");
        String lastSignInTime = (String) SpUtils.get(context, UserPrefKeys.lastSignInTimeKey, "");

        loadUser.setUserId(userId);
        loadUser.setAvator(avator);
        loadUser.setCreateTime(createTime);
        loadUser.setNickname(nickname);
        loadUser.setOrgId(orgId);
        loadUser.setStatus(status);
        loadUser.setMobile(mobile);
        loadUser.setPassword(password);
        loadUser.setUsername(username);
        loadUser.setSex(sex);
        loadUser.setArea(area);
        loadUser.setCity(city);
        loadUser.setProvince(province);
        loadUser.setBirthday(birthday);
        loadUser.setHeight(height);
        loadUser.setWeight(weight);
        loadUser.setOrgName(orgName);
        loadUser.setBmi(bmi);
        loadUser.setAbo(abo);
        loadUser.setRh(rh);
        loadUser.setTargetStep(targetStep);
        loadUser.setSleepTime(sleepTime);
        loadUser.setWakeTime(wakeTime);
        loadUser.setLastSignInTime(lastSignInTime);
        return loadUser;
    }

    /**
     * A null bean writes nothing and leaves XMApplication.user unchanged.
     */
    public static void saveUser(Context context, XMUserBean loadUser) {
        if (loadUser != null) {
            saveMobile(context, loadUser.getMobile());
            SpUtils.put(context, UserPrefKeys.sexKey, loadUser.getSex());
            SpUtils.put(context, UserPrefKeys.nicknameKey, loadUser.getNickname());
            SpUtils.put(context, UserPrefKeys.orgIdKey, loadUser.getOrgId());
            SpUtils.put(context, UserPrefKeys.avatorKey, loadUser.getAvator());
            SpUtils.put(context, UserPrefKeys.statusKey, loadUser.getStatus());
            SpUtils.put(context, UserPrefKeys.createTimeKey, loadUser.getCreateTime());
            // The password is deleted rather than written, so the next loadUser gives an empty
            // password.
            SpUtils.remove(context, UserPrefKeys.passwordKey);
            SpUtils.put(context, UserPrefKeys.usernameKey, loadUser.getUsername());
            // Once this id is stored and is at least 0, loadUser stops returning null.
            SpUtils.put(context, UserPrefKeys.userIdKey, loadUser.getUserId());
            SpUtils.put(context, UserPrefKeys.provinceKey, loadUser.getProvince());
            SpUtils.put(context, UserPrefKeys.cityKey, loadUser.getCity());
            SpUtils.put(context, UserPrefKeys.areaKey, loadUser.getArea());
            SpUtils.put(context, UserPrefKeys.birthdayKey, loadUser.getBirthday());
            SpUtils.put(context, UserPrefKeys.heightKey, loadUser.getHeight());
            SpUtils.put(context, UserPrefKeys.weightKey, loadUser.getWeight());
            SpUtils.put(context, UserPrefKeys.orgNameKey, loadUser.getOrgName());
            SpUtils.put(context, UserPrefKeys.bmiKey, loadUser.getBmi());
            SpUtils.put(context, UserPrefKeys.aboKey, loadUser.getAbo());
            SpUtils.put(context, UserPrefKeys.rhKey, loadUser.getRh());
            SpUtils.put(context, UserPrefKeys.targetStepKey, loadUser.getTargetStep());
            SpUtils.put(context, UserPrefKeys.sleepTimeKey, loadUser.getSleepTime());
            SpUtils.put(context, UserPrefKeys.wakeTimeKey, loadUser.getWakeTime());
            SpUtils.put(context, UserPrefKeys.lastSignInTimeKey, loadUser.getLastSignInTime());
            // The in-memory user is set only after all writes. It refers to the same bean object,
            // so later changes to that bean show there without being persisted.
            XMApplication.user = loadUser;
        }
    }

    /**
     * Updates only the stored mobile number and does not touch XMApplication.user.
     */
    public static void saveMobile(Context context, String mobile) {
        SpUtils.put(context, UserPrefKeys.mobileKey, mobile);
    }

}
