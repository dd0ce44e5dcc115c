package app.share.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

/**
 * Draws a view into a bitmap for sharing as an image.
 */
public class ScreenshotHelper {

    /** The view as laid out on screen; a view not laid out yet is measured at its own size first. */
    public static Bitmap capture(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return draw(view, view.getWidth(), view.getHeight());
    }

    /** The whole page of the web view, not only the part scrolled into sight. */
    public static Bitmap capture(Context context, WebView webView) {
        float density = context.getResources().getDisplayMetrics().density;
        int height = Math.max(webView.getHeight(), (int) (webView.getContentHeight() * density));
        return draw(webView, webView.getWidth(), height);
    }

    private static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
