/*
 * Carries the data for one tracking request: the URL to hit, its Plugin_ExposeAdBoby,
 * Plugin_VastTag and Plugin_ExposeAction objects, an upload flag, a priority, an optional callback
 * and optional extras. UrlFetcher reads url and rewrites it on each redirect it follows. All
 * fields are public, so the accessors are conveniences and values can be changed directly.
 */
package tracking.model;

import app.ad.sdk.core.track.TrackCallback;
import sdk.setup.model.ValueTriple;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

public class TrackingEntity {

    public int entityId;
    public String thirdMonitorUrl = "";

    /**
     * Kept as an int flag and read through isUploaded, which returns the int rather than a
     * boolean.
     */
    public int uploaded;
    public String url;
    public Plugin_ExposeAdBoby adBody;
    public Plugin_VastTag vastTag;
    public Plugin_ExposeAction exposeAction;
    public int priority;
    /**
     * UrlFetcher takes its callback as a parameter and does not read this field.
     */
    public TrackCallback callback;
    public ValueTriple extras;

    public TrackingEntity() {
    }

    public String getThirdMonitorUrl() {

        if (!TextUtils.isEmpty(thirdMonitorUrl)) {
            if (URLUtil.isHttpUrl(thirdMonitorUrl) || URLUtil.isHttpsUrl(thirdMonitorUrl)) {
                return thirdMonitorUrl;
            }
        }
        return "";
    }

    public void setThirdMonitorUrl(String thirdMonitorUrl) {
        this.thirdMonitorUrl = thirdMonitorUrl;
    }

    public int getEntityId() {
        return entityId;
    }


    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    public int isUploaded() {
        return uploaded;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return url;
    }

    public Plugin_VastTag getVastTag() {
        return vastTag;
    }

    public Plugin_ExposeAction getExposeAction() {
        return exposeAction;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "Plugin_TrackingEntity [id=" + entityId + ", isUpload=" + uploaded
                + ", mUrl=" + url + ", mAdBody=" + adBody
                + ", mVastTag=" + vastTag + ", mExposeAction=" + exposeAction + ", thirdMonitorUrl=" + thirdMonitorUrl + "]";
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TrackCallback getCallback() {
        return callback;
    }

    public TrackingEntity(Plugin_ExposeAdBoby adBody, String url, Plugin_VastTag vastTag,
                          Plugin_ExposeAction exposeAction, int uploaded) {
        // Delegates with a null callback; extras, priority, entityId and thirdMonitorUrl keep
        // their defaults.
        this(adBody, url, vastTag, exposeAction, uploaded, null);
    }

    public Plugin_ExposeAdBoby getAdBody() {
        return adBody;
    }

    public ValueTriple getExtras() {
        return extras;
    }

    public TrackingEntity(Plugin_ExposeAdBoby adBody, String url, Plugin_VastTag vastTag,
                          Plugin_ExposeAction exposeAction, int uploaded, TrackCallback callback) {
        this.adBody = adBody;
        this.url = url;
        this.vastTag = vastTag;
        this.exposeAction = exposeAction;
        this.uploaded = uploaded;
        this.callback = callback;
    }

    public void setAdBody(Plugin_ExposeAdBoby adBody) {
        this.adBody = adBody;
    }

    public void setVastTag(Plugin_VastTag vastTag) {
        this.vastTag = vastTag;
    }

    public void setExposeAction(Plugin_ExposeAction exposeAction) {
        this.exposeAction = exposeAction;
    }

    /**
     * This overload stores into extras, not callback. Overloads are chosen by static type, so
     * setCallback(null) does not compile, because it matches both.
     */
    public void setCallback(ValueTriple callback) {
        this.extras = callback;
    }

    public void setCallback(TrackCallback callback) {
        this.callback = callback;
    }
}
