/*
 * A WebView subclass that adds no behavior of its own. Its three constructors pass their arguments
 * straight to WebView, so it can be built in code or inflated from XML with attributes and a
 * default style.
 */
package app.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
