/*
 * Contract for sinks that record analytics events one call at a time.
 */
package app.log.writer;

import app.analytics.event.BaseEvent2;

public interface LogWriter {

	void write(BaseEvent2 event);
}
