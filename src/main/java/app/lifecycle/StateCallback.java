package app.lifecycle;

import com.sohu.mptv.ad.sdk.module.tool.arch.Lifecycle;

public interface StateCallback {

    void dispatchEvent(LifecycleOwner source, Lifecycle.Event event, boolean fallback, EventState state);

}
