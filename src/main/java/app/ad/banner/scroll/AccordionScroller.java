/*
 * A Scroller that ignores the duration callers pass to startScroll and uses its own duration
 * field, 250 by default. After setDuration, every later scroll, such as a pager's page change,
 * takes that fixed time. Both startScroll overloads route to the five-argument Scroller call with
 * the field.
 */
package app.ad.banner.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AccordionScroller extends Scroller {
    /**
     * Time in milliseconds, as Scroller durations are. Changing it affects only scrolls started
     * afterward.
     */
    public int duration = 250;

    public AccordionScroller(Context context) {
        super(context);
    }

    public AccordionScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Suppresses the lint warning for the three-argument Scroller constructor, which low API
     * levels lack.
     */
    @SuppressLint("NewApi")
    public AccordionScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * The four-argument form would otherwise use Scroller's built-in default. Here it uses the
     * field too, so both entry points behave the same.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
