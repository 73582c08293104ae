/*
 * Single callback that receives each lifecycle event together with its owner.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public interface LifecycleObserver extends LifecycleTag {

    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);

}
