/*
 * Provides a FrameLayout with the four standard view constructors and an update hook: postUpdate
 * queues a call to onUpdate on the view's message queue, so it runs later on the UI thread.
 */
package app.ads.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdContainerView extends FrameLayout {

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor calls a FrameLayout constructor that exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void postUpdate() {
        post(new Runnable() {
            @Override
            public void run() {
                onUpdate();
            }
        });
    }

    /**
     * Empty here, so postUpdate has no effect unless a subclass overrides this.
     */
    public void onUpdate() {

    }
}
