/*
 * Captures a context, handler, history-alarm request and response visitor so the history-alarm
 * query can run later on whichever thread executes this Runnable; run hands them unchanged to
 * TraceLogger.queryHistoryAlarm.
 */
package trace.ipc;

import android.content.Context;
import android.os.Handler;

import app.fence.HistoryAlarmRequest;
import app.fence.ResponseVisitor;

public final class LogUploadTask implements Runnable {

    public Context context;

    public Handler handler;

    public HistoryAlarmRequest request;
    public ResponseVisitor visitor;

    public LogUploadTask(Context context, Handler handler, HistoryAlarmRequest historyAlarmRequest, ResponseVisitor responseVisitor) {
        this.context = context;
        this.handler = handler;
        this.request = historyAlarmRequest;
        this.visitor = responseVisitor;
    }

    @Override
    public final void run() {
        TraceLogger.queryHistoryAlarm(this.context, this.handler, this.request, this.visitor);
    }
}
