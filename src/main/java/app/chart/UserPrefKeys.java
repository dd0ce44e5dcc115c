/*
 * Preference keys for the stored user fields. Each one is prefixed "key_", and UserStore reads and
 * writes one field under each of them. Changing a value leaves existing entries under the old
 * string, where reads with the new key no longer find them.
 */
package app.chart;

public class UserPrefKeys {

	public static final String tokenKey = "key_token";
	public static final String userIdKey = "key_userid";
	public static final String usernameKey = "key_username";
	public static final String mobileKey = "key_mobile";
	/**
	 * UserStore.saveUser removes this entry instead of writing it.
	 */
	public static final String passwordKey = "key_password";
	public static final String createTimeKey = "key_createtime";
	public static final String statusKey = "key_status";
	public static final String avatorKey = "key_avator";
	public static final String orgIdKey = "key_orgid";
	public static final String orgNameKey = "key_orgname";
	public static final String bmiKey = "key_bmi";
	public static final String aboKey = "key_abo";
	public static final String rhKey = "key_rh";
	public static final String targetStepKey = "key_target_step";
	public static final String sleepTimeKey = "key_sleep_time";
	public static final String wakeTimeKey = "key_wake_time";
	/**
	 * The stored string is "key_last_sign_time", which differs in wording from the field name.
	 */
	public static final String lastSignInTimeKey = "key_last_sign_time";
	public static final String nicknameKey = "key_nickname";
	public static final String deviceNoKey = "key_deviceno";
	public static final String sexKey = "key_sex";
	public static final String provinceKey = "key_province";
	public static final String cityKey = "key_city";
	public static final String areaKey = "key_area";
	public static final String birthdayKey = "key_birthday";
	public static final String heightKey = "key_height";
	public static final String weightKey = "key_weight";

}
