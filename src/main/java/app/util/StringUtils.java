package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

import app.api.ToastUtils;

/**
 * Checks on text typed by the user: names, addresses and phone numbers.
 */
public class StringUtils {
    private static final Pattern FORBIDDEN = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"～！￥…（）—【】‘；：”“’。，、？]");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** True when the text holds an emoji or another character outside the basic plane. */
    public static boolean containsInvalidChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /** True when the text holds a punctuation or symbol character. */
    public static boolean containsForbiddenChar(String text) {
        return text != null && FORBIDDEN.matcher(text).find();
    }

    /** "13812345678" -> "138****5678"; anything not 11 characters long is returned as is. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Toasts and returns false unless the text is an 11-digit mobile number starting with 1. */
    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号码");
            return false;
        }
        if (!MOBILE.matcher(phone.trim()).matches()) {
            ToastUtils.show(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }
}
