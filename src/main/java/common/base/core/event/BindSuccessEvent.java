package common.base.core.event;

/**
 * A device was bound; screens listing devices reload.
 */
public class BindSuccessEvent {
}
