package com.fenravel.xmhealth.event;

/**
 * A friend was added to a shared device; friend lists reload.
 */
public class FriendsUpdateEvent {
}
