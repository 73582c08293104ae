/*
 * Turns each lifecycle event given to onStateChanged into the matching LifecycleListener call,
 * passing the source owner through unchanged. ON_ANY is a filter value rather than a real event,
 * so it is rejected with an IllegalArgumentException instead of being forwarded.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public class LifecycleDispatcher implements LifecycleObserver {

    public final LifecycleListener listener;

    public LifecycleDispatcher(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Switching on a null event throws NullPointerException before any case is tested.
        switch (event) {
            case ON_CREATE:
                listener.onCreate(source);
                break;
            case ON_START:
                listener.onStart(source);
                break;
            case ON_RESUME:
                listener.onResume(source);
                break;
            case ON_PAUSE:
                listener.onPause(source);
                break;
            case ON_STOP:
                listener.onStop(source);
                break;
            case ON_DESTROY:
                listener.onDestroy(source);
                break;
            case ON_ANY:
                throw new IllegalArgumentException("ON_ANY must not been send by anybody");
        }
    }

}
