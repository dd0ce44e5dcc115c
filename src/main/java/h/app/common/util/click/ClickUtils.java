package h.app.common.util.click;

/**
 * Guard against double taps: a second tap on the same view within MIN_INTERVAL ms is fast.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastId && now - lastTime < MIN_INTERVAL;
        lastId = viewId;
        lastTime = now;
        return fast;
    }
}
