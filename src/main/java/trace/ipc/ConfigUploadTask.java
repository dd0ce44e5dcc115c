/*
 * Captures a context, handler, fence-list request and response visitor so the fence-list query can
 * run later on whichever thread executes this Runnable; run passes them unchanged to
 * TraceLogger.queryFenceList.
 */
package trace.ipc;

import android.content.Context;
import android.os.Handler;

import app.fence.FenceListRequest;
import app.fence.ResponseVisitor;

public final class ConfigUploadTask implements Runnable {

    public Context context;

    public Handler handler;

    public FenceListRequest request;
    public ResponseVisitor visitor;

    public ConfigUploadTask(Context context, Handler handler, FenceListRequest fenceListRequest, ResponseVisitor responseVisitor) {
        this.context = context;
        this.handler = handler;
        this.request = fenceListRequest;
        this.visitor = responseVisitor;
    }

    @Override
    public final void run() {
        TraceLogger.queryFenceList(this.context, this.handler, this.request, this.visitor);
    }
}
