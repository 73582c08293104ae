/*
 * Contract for the report tracker: init it with a context, then send a single endpoint or one ad
 * exposure to several URLs, optionally with a completion or error callback. Pending reports can be
 * flushed, and tracking can be switched on or off.
 */
package app.ad.sdk.core.track;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

public interface DelayTracker {

    String DELAY_TRACK_NAME = "delaytrack";
    String ERROR_CODE_KEY = "errorcode";

    void init(Context ctx);

    void track(String endpoint);
    void track(Plugin_ExposeAdBoby adBody, String channelId, Plugin_VastTag vatTag, Plugin_ExposeAction exposeAction,TrackCallback callback, String... urls);
    void track(Plugin_ExposeAdBoby adBody, String channelId, Plugin_VastTag vatTag, Plugin_ExposeAction exposeAction, String... urls);
    void flush();
    void setEnabled(boolean enabled);

}
