/*
 * Hooks around an upload run: onStart, onResult with an Event, and onFinish.
 */
package app.upload.trigger;

import analytics.event.Event;

public interface UploadCallback {

    void onStart();

    void onResult(Event event);

    void onFinish();

}
