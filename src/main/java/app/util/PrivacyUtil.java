package app.util;

import com.fenravel.xmhealth.base.XMApplication;

/**
 * Whether the user has agreed to the privacy policy, kept in the app's preferences.
 */
public class PrivacyUtil {

    public static final String KEY_PRIVACY_ACCEPTED = "key_privacy_accepted";

    public static boolean isPrivacyAccepted() {
        return (Boolean) SpUtils.get(XMApplication.getInstance(), KEY_PRIVACY_ACCEPTED, false);
    }

    public static void acceptPrivacy() {
        SpUtils.put(XMApplication.getInstance(), KEY_PRIVACY_ACCEPTED, true);
    }
}
