/*
 * Captures a context, handler, monitored-status request and response visitor so the query can run
 * later on whichever thread executes this Runnable; run hands them unchanged to
 * TraceLogger.queryMonitoredStatus.
 */
package trace.ipc;

import android.content.Context;
import android.os.Handler;

import app.fence.MonitoredStatusRequest;
import app.fence.ResponseVisitor;

public final class StatReportTask implements Runnable {

    public Context context;

    public Handler handler;

    public MonitoredStatusRequest request;
    public ResponseVisitor visitor;

    public StatReportTask(Context context, Handler handler, MonitoredStatusRequest monitoredStatusRequest, ResponseVisitor responseVisitor) {
        this.context = context;
        this.handler = handler;
        this.request = monitoredStatusRequest;
        this.visitor = responseVisitor;
    }

    @Override
    public final void run() {
        TraceLogger.queryMonitoredStatus(this.context, this.handler, this.request, this.visitor);
    }
}
