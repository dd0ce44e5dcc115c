/*
 * Puts a foreground colour span on each match of each word, pairing words[i] with colors[i] by
 * index.
 */
package app.health.core.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text: every occurrence of words[i] gets colors[i] (a "#RRGGBB" string).
 */
public class TextHighlighter {

    public static CharSequence highlight(String text, String[] words, String[] colors) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < words.length; i++) {
            int color = Color.parseColor(colors[i]);
            // Each search resumes after the end of the previous match, so matches never overlap:
            // "aa" in "aaaa" is coloured at 0 and 2; an empty word ends the loop at once.
            for (int at = text.indexOf(words[i]); at >= 0 && !words[i].isEmpty(); at = text.indexOf(words[i], at + words[i].length())) {
                span.setSpan(new ForegroundColorSpan(color), at, at + words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
