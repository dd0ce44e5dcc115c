/*
 * Implements every SwipeListener callback as a no-op, so a subclass needs to override only the
 * events it cares about.
 */
package app.ad.swipe.listener;

public class SwipeListenerAdapter implements SwipeListener {

    @Override
    public void onSwipeStart(float x, float y) {

    }

    @Override
    public void onSwipeMove(float x, float y) {

    }

    @Override
    public void onSwipeEnd(float x, float y) {

    }

    @Override
    public void onSwipeCancel(float x, float y) {

    }
}
