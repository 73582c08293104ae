/*
 * One step of event filtering: return the event or a replacement to continue, or return null to
 * drop it.
 */
package app.analytics.filter;

import app.analytics.event.BaseEvent2;

public interface EventInterceptor {

    BaseEvent2 intercept(BaseEvent2 event);
}
