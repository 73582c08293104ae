/*
 * Event callback taking a fallback flag and an EventState shared across one dispatch.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public interface StateCallback {

    void dispatchEvent(LifecycleOwner source, Lifecycle.Event event, boolean fallback, EventState state);

}
