/*
 * Receives the start, move, end and cancel points of a swipe as x and y coordinates.
 */
package app.ad.swipe.listener;

public interface SwipeListener {

    void onSwipeStart(float x, float y);

    void onSwipeMove(float x, float y);

    void onSwipeEnd(float x, float y);

    void onSwipeCancel(float x, float y);

}
