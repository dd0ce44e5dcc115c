/*
 * Started by DelayedTasks.scheduleStat; after its wait, it reads the pending counter that matches
 * its state and calls TimeoutNotifier if that counter is still positive.
 */
package trace.ipc;

import trace.ipc.timeout.TimeoutNotifier;
import trace.ipc.util.Events.State;

/** Waits 10 seconds and reports a timeout if the request of the given state is still pending. */
public final class ConnectTimeoutThread extends Thread {

    public trace.ipc.util.Events.State pendingState;

    public ConnectTimeoutThread(trace.ipc.util.Events.State state) {
        this.pendingState = state;
    }

    @Override
    public final void run() {
        synchronized (this) {
            try {
                // The wait is on this thread object's own monitor, so it ends after 10 s, or
                // earlier on a notify or an interrupt; the check below runs in every case.
                wait(10000);
            } catch (InterruptedException e) {
            }
        }
        // States other than CONNECT and ENTER never report a timeout.
        if (trace.ipc.util.Events.State.CONNECT == this.pendingState) {
            if (DelayedTasks.connectPending > 0) {
                TimeoutNotifier.notifyTimeout();
            }
        } else if (trace.ipc.util.Events.State.ENTER == this.pendingState && DelayedTasks.enterPending > 0) {
            TimeoutNotifier.notifyTimeout();
        }
    }
}
