package com.fenravel.xmhealth.event;

/**
 * A geo-fence was created or changed; the fence list reloads.
 */
public class FenceChangeEvent {
}
