package com.fenravel.xmhealth.event;

/**
 * The user confirmed receipt of a points-mall order; order lists reload.
 */
public class OrderReceivedEvent {
}
