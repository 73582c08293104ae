package app.lifecycle;

import com.sohu.mptv.ad.sdk.module.tool.arch.Lifecycle;

/**
 * Receives every lifecycle event through one method.
 */
public interface LifecycleObserver extends LifecycleTag {

    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);

}
