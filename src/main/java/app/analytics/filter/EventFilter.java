/*
 * Turns a yes/no check into an interceptor: intercept() passes the event through when isValid()
 * accepts it and otherwise returns null, which drops it.
 */
package app.analytics.filter;

import app.analytics.event.BaseEvent2;

public abstract class EventFilter implements EventInterceptor {

    @Override
    public BaseEvent2 intercept(BaseEvent2 event) {
        if (isValid(event)) {
            return event;
        }
        return null;
    }


    public abstract boolean isValid(BaseEvent2 event);
}
