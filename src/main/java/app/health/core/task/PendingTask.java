package app.health.core.task;

/**
 * A piece of work handed over to be run later; it may fail with any exception.
 */
public interface PendingTask {
    void execute() throws Exception;
}
