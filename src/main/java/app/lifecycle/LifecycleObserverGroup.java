package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public class LifecycleObserverGroup implements LifecycleObserver {

    public final StateCallback[] observers;

    /**
     * The array is kept as given, not copied; later changes to it show through.
     */
    public LifecycleObserverGroup(StateCallback[] observers) {
        this.observers = observers;
    }

    // Two passes over all callbacks sharing one state: first with false, then with true.
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A fresh state per event, so nothing carries over between events.
        EventState state = new EventState();
        for (StateCallback observer : observers) {
            observer.dispatchEvent(source, event, false, state);
        }
        for (StateCallback observer : observers) {
            observer.dispatchEvent(source, event, true, state);
        }
    }

}
