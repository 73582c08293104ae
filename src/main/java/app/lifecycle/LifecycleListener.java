/*
 * Declares one callback per lifecycle stage, each receiving the owner; LifecycleDispatcher calls
 * them from lifecycle events.
 */
package app.lifecycle;

public interface LifecycleListener extends LifecycleTag {

    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

}
