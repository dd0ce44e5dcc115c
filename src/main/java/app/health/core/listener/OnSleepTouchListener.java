package app.health.core.listener;

/**
 * Listener a sleep chart (SleepView3) keeps for touches on its bars.
 */
public interface OnSleepTouchListener {
}
