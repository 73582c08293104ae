package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.upload.consts;

/**
 * Switches of the app-list upload.
 */
public class CountConsts {
    /** AppListYPLog prints only while this is on. */
    public static volatile boolean isDebug = false;
}
