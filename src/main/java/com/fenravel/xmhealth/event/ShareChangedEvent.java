package com.fenravel.xmhealth.event;

/**
 * Posted on the EventBus after the friends a device is shared with changed; the lists reload.
 */
public class ShareChangedEvent {
}
