/*
 * Exposes an owner's androidx Lifecycle; observers receive the owner as their event source.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner {

    Lifecycle getLifecycle();

}
