package h.app.common.event;

import lib.health.core.event.RefreshEvent;

/**
 * The alarm clocks of the watch were saved: the alarm list, which refreshes on RefreshEvent, asks
 * the watch again.
 */
public class ClockUpdateEvent extends RefreshEvent {
}
