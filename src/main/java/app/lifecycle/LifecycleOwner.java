package app.lifecycle;

import com.sohu.mptv.ad.sdk.module.tool.arch.Lifecycle;

/**
 * Anything exposing a Lifecycle that observers can attach to.
 */
public interface LifecycleOwner {

    Lifecycle getLifecycle();

}
