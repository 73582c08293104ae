/*
 * Holds an upload limit of 50 and a user-agent string that is shared across threads.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils;

public class Plugin_TrackingConst {

    public static final int MAX_UPLOAD_TIME = 50;

    public static volatile String UserAgent = "";
}
