/*
 * Lifecycle of the upload pipeline; UploadTask.onTrigger calls start on every trigger.
 */
package app.upload;

import app.analytics.event.BaseEvent2;

public interface UploadController {

	void start();

	void track(BaseEvent2 event);

	void stop();
}
