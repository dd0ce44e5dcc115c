/*
 * A clickable text span that paints its text in a fixed colour, optionally underlined, and passes
 * taps to a ClickCallback; the four-argument constructor underlines by default.
 */
package app.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 带链接的文本
 */
public class LinkSpan extends ClickableSpan {
    public ClickCallback listener;
    public String text;
    public int color;
    public Context context;
    public boolean underline;

    public interface ClickCallback {
        void onSpanClick();
    }

    public LinkSpan(Context applicationContext, String originProductName, int color, ClickCallback onClick) {
        this(applicationContext, originProductName, color, true, onClick);
    }

    @Override
    public void onClick(View v) {
        // With a null callback a tap does nothing.
        if (listener != null) {
            listener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class defaults aren't applied, so the colour comes only from color, and with
        // underline false the paint's underline flag is left as it was.
        ds.setColor(color);
        if (underline) {
            ds.setUnderlineText(true);
        }
    }

    public LinkSpan(Context context, String text, int color, boolean underline, ClickCallback onClick) {
        this.text = text;
        this.context = context;
        this.color = color;
        this.underline = underline;
        this.listener = onClick;
    }
}
