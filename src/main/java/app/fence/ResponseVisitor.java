/*
 * Declares one visit overload for each of ten response classes, so an implementer handles each
 * response in its own method. The overload is chosen from the argument's static type at compile
 * time.
 */
package app.fence;

public interface ResponseVisitor {

    void visit(MonitoredStatusByLocationResponse response);

    void visit(CreateFenceResponse response);

    void visit(FenceListResponse response);

    void visit(HistoryAlarmResponse response);

    void visit(AddMonitoredPersonResponse response);

    void visit(UpdateFenceResponse response);

    void visit(DeleteMonitoredPersonResponse response);

    void visit(DeleteFenceResponse response);

    void visit(MonitoredStatusResponse response);

    void visit(FenceCountResponse response);
}
