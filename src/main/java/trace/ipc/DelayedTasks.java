/*
 * Starts one new waiting thread per call and holds the CONNECT and ENTER pending counters that
 * ConnectTimeoutThread reads after its wait.
 */
package trace.ipc;

import android.os.Handler;

import trace.ipc.util.Events.State;

public final class DelayedTasks {
    public static int connectPending;
    public static int enterPending;

    public static void scheduleNotify(Handler handler) {
        new DelayedNotifyThread(handler).start();
    }

    public static void scheduleStat(State state) {
        new ConnectTimeoutThread(state).start();
    }
}
