package app.util;

import android.text.TextUtils;

import java.util.List;

public class SpecUtils {

    // The chosen spec values of a goods line as one label, e.g. [红色, XL] -> "红色 XL"; null -> "".
    public static String formatSpecs(List<String> specs) {
        if (ListUtils.isEmpty(specs)) {
            return "";
        }
        return TextUtils.join(" ", specs);
    }
}
