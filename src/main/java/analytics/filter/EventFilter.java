/*
 * Sets the filter step contract: return an event to pass it on, or null to drop it.
 */
package analytics.filter;

import analytics.event.Event;

public interface EventFilter {
    Event filter(Event event);
}
