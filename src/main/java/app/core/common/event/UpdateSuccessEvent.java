package app.core.common.event;

/**
 * The device accepted the whole resource file of a resource update.
 */
public class UpdateSuccessEvent {
}
