/*
 * Stateless static helpers for UI code: opening the dialer, rounding and formatting numbers and
 * durations, parsing colors and integers with fallbacks, building HTML color markup for
 * setHtmlText, rounded backgrounds sized through ScreenUtils, resource URIs and raw-resource
 * bitmaps. No method keeps state between calls, and most turn empty or unparseable input into a
 * default instead of throwing.
 */
package app.share.listener;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.util.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {


    /**
     * Opens the dialer with the number filled in rather than placing the call; any failure, such
     * as no activity handling the intent, is only printed.
     */
    public static void dial(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static float multiply(float value, float multiple) {
        // Rounds the product to two decimals by formatting and reparsing; Locale.US keeps '.' as
        // the separator so Float.parseFloat accepts it. Example: 1.234 × 2 = 2.468 → "2.47" →
        // 2.47.
        return Float.parseFloat(new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US)).format(value * multiple));
    }


    public static int toIntFlag(boolean shouldMap) {
        return selectInt(shouldMap, 1, 0);
    }

    public static int selectInt(boolean shouldMap, int lhs, int rhs) {
        return shouldMap ? lhs : rhs;
    }

    /**
     * 解析颜色值
     *
     * @param color        颜色字符串
     * @param defaultColor 解析错误的默认颜色值
     */
    public static int parseColor(String color, int defaultColor) {
        // On any exception, such as an unparseable string, the caller's defaultColor is returned
        // unchanged.
        try {
            defaultColor = Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
        return defaultColor;
    }

    /**
     * M is in milliseconds; days are folded into hours and seconds are dropped. 90,000,000 ms
     * gives D=1, H=1, M2=0, so "25h"; 5,400,000 ms gives "1h30min".
     */
    public static String formatDuration(long M) {
        long D = M / (24 * 60 * 60 * 1000);
        long H = M % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long M2 = M % (60 * 60 * 1000) / (60 * 1000);
        long S = M % (60 * 1000) / (1000);
        String infoText = (D * 24 + H > 0 ? (D * 24) + H + "h" : "")
                + (M2 > 0 ? M2 + "min" : "");
        // Anything under one minute yields an empty string and falls back to "0h:0m".
        return TextUtils.isEmpty(infoText) ? "0h:0m" : infoText;

    }

    // 格式化浮点值  默认保留两位小数，0永远都是0
    public static String formatFloat(float value) {
        return formatFloatWithDigits(value, 2, "0");
    }

    // 任意小数，若无则保留整数
    public static String formatFloatWithDigits(float value, int digits, String zero) {
        // Negative values are treated like zero and return the zero string.
        if (value <= 0) {
            return zero;
        }
        int temp = (int) value;
        // A whole value prints without decimals: 3.0 gives "3", while 3.456 with 2 digits gives
        // "3.46".
        if (value - temp > 0) {
            return String.format("%." + digits + "f", value);
        }
        return temp + "";
    }

    public static String getResourceUri(Context context, @DrawableRes int resId) {
        String uri = "";
        try {
            Resources r = context.getResources();
            uri = ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + r.getResourcePackageName(resId)
                    + '/' + r.getResourceTypeName(resId) + '/' + r.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static void setHtmlText(TextView textView, String text) {
        // FROM_HTML_MODE_COMPACT needs API 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Only the corner radius is converted from dp; strokeWidth goes to setStroke as pixels exactly
     * as given.
     */
    public static GradientDrawable createRoundedDrawable(Context context, int color, int stroke, int strokeWidth, int dip) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ScreenUtils.dpToPxInt(context, dip));
        drawable.setStroke(strokeWidth, stroke);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    public static String orDashes(String value) {
        return orDefault(value, "--");
    }

    public static String orDefault(String value, String defaultValue) {
        // Only null or "" counts as empty, so a blank " " is returned as is.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 校验汉字
     */
    public static boolean containsChinese(String chinese) {
        // True when at least one character lies in U+4E00–U+9FA5; null or empty input gives false.
        if (!TextUtils.isEmpty(chinese)) {
            Pattern compile = Pattern.compile("[\\u4e00-\\u9fa5]+");
            Matcher matcher = compile.matcher(chinese);
            return matcher.find();
        }
        return false;
    }

    public static String colorText(String text, String color) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String boldColorText(String text, String color, boolean shouldBold) {
        // The <b> sits inside the <font> tag, so bold text keeps the color.
        return shouldBold ? "<font color=\"" + color + "\"><b>" + text + "</b></font>" : colorText(text, color);

    }


    public static Bitmap decodeBitmap(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha, so transparency in the resource is
        // lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        InputStream is = context.getResources().openRawResource(id);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundCompat(View view, Drawable background) {
        // setBackground exists only from API 16; earlier versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    public static int parseIntOr(String string, int fallback) {
        // Null or empty returns the fallback silently; a non-numeric string such as "12a" also
        // returns it but prints the stack trace.
        if (TextUtils.isEmpty(string)) {
            return fallback;
        }
        int value = fallback;
        try {
            value = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String trimTrailingZeros(String number) {
        // Only strings with a dot after the first character are trimmed: "1.500" becomes "1.5",
        // "2.000" loses its zeros and then the dot to give "2", and "10" is untouched.
        if (number.indexOf(".") > 0) {
            number = number.replaceAll("0+?$", "");
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }

    public static String removeSpaces(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        return string.replace(" ", "");
    }


}
