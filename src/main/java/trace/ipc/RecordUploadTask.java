/*
 * Captures a context, handler, location-based monitored-status request and response visitor so the
 * query can run later on whichever thread executes this Runnable; run hands them unchanged to
 * TraceLogger.queryMonitoredStatusByLocation.
 */
package trace.ipc;

import android.content.Context;
import android.os.Handler;

import app.fence.MonitoredStatusByLocationRequest;
import app.fence.ResponseVisitor;

public final class RecordUploadTask implements Runnable {

    public Context context;

    public Handler handler;

    public MonitoredStatusByLocationRequest request;
    public ResponseVisitor visitor;

    public RecordUploadTask(Context context, Handler handler, MonitoredStatusByLocationRequest monitoredStatusByLocationRequest, ResponseVisitor responseVisitor) {
        this.context = context;
        this.handler = handler;
        this.request = monitoredStatusByLocationRequest;
        this.visitor = responseVisitor;
    }

    @Override
    public final void run() {
        TraceLogger.queryMonitoredStatusByLocation(this.context, this.handler, this.request, this.visitor);
    }
}
