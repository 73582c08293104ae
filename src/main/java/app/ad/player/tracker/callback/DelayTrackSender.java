/*
 * Declares the contract for sending exposure tracking requests. The sender is initialised with an
 * application context, can be switched on or off, sends exposure tracks with or without a
 * TrackCallback, sends delayed track URLs and flushes pending work.
 */
package app.ad.player.tracker.callback;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

public interface DelayTrackSender {
    String DELAY_TRACK_KEY = "delaytrack";

    String ERROR_CODE_KEY = "errorcode";

    void init(Context appContext);

    void setEnabled(boolean enabled);

    /**
     * The callback receives onSuccess with the requested address or onFailed.
     */
    void trackExpose(Plugin_ExposeAdBoby adBoby, String channelVV, Plugin_VastTag vastTag, Plugin_ExposeAction action, TrackCallback callback, String... data);

    void trackExpose(Plugin_ExposeAdBoby adBoby, String channelVV, Plugin_VastTag vastTag, Plugin_ExposeAction action, String... data);

    void sendDelayedTrack(String url);

    void flushPending();
}
