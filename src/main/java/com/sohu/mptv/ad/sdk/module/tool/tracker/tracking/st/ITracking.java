/*
 * Contract for a reporting component. It is initialised with a context, can toggle logging and set
 * a user agent, and can re-upload failed reports. It stores exposure tracking URLs in a database
 * together with their ad body, DSP name, VAST tag and action, with an optional callback for the
 * outcome.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

public interface ITracking {
    /**
     * Key strings inherited by every implementing class.
     */
    String ERRORCODE = "errorcode";
    String DELAYTRACK = "delaytrack";

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 设置日志开关
     */
    void setLogStatus(boolean status);

    /***
     * @param trackingModel
     * @param url
     */
    void saveTracking2Db(Plugin_ExposeAdBoby adBoby, String dspName, Plugin_VastTag vastTag, Plugin_ExposeAction trackingModel, String... url);

    /**
     * @param trackingModel
     * @param urls
     * @param trackingCallBack
     */
    void saveTracking2Db(Plugin_ExposeAdBoby adBoby, String dspName, Plugin_VastTag vastTag, Plugin_ExposeAction trackingModel, ITrackingCallBack trackingCallBack, String... urls);

    /**
     * 上传失败的日志
     */
    void uploadFaile();

    /**
     * set aduser agent
     */
    void setUserAgent(String userAgent);
}
