/*
 * Started by DelayedTasks.scheduleNotify; it posts message 141 to the handler given at
 * construction.
 */
package trace.ipc;

import android.os.Handler;
import android.os.Message;

/** Waits 10 seconds and sends a refresh message if refreshes are still pending. */
public final class DelayedNotifyThread extends Thread {

    public Handler handler;

    public DelayedNotifyThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        synchronized (this) {
            try {
                wait(10000);
            } catch (InterruptedException e) {
            }
        }
        if (PackScheduler.pendingRefreshCount > 0 && this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(141);
            obtainMessage.arg1 = 141;
            obtainMessage.sendToTarget();
        }
        // The counter is reset whether or not a message was sent, so the next thread starts
        // counting from zero.
        PackScheduler.pendingRefreshCount = 0;
    }
}
