package com.fenravel.xmhealth.event;

/**
 * A device was unbound; screens listing devices reload.
 */
public class DeviceUnbindEvent {
}
