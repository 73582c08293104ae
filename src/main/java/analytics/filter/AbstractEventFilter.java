/*
 * Turns a yes/no predicate into an EventFilter: accepted events pass through unchanged and
 * rejected ones become null.
 */
package analytics.filter;

import analytics.event.Event;

public abstract class AbstractEventFilter implements EventFilter {

    public abstract boolean isAccepted(Event event);

    @Override
    public Event filter(Event event) {
        if (isAccepted(event)) {
            return event;
        }
        return null;
    }
}
