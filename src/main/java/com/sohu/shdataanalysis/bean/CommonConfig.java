package com.sohu.shdataanalysis.bean;

import com.sohu.shdataanalysis.pub.SpmHelper;

/**
 * 公用参数. EventConfigure.ConfigureBuilder.start() and CommonConfigureManager fill these; the
 * common header (CommonBean), the event beans and the spm helpers read them.
 */
public class CommonConfig {
    // log_version
    public static String logVersion;
    // sdk_version
    public static String cacheTag;
    // vst_user_id, the logged-in user
    public static String pageReferrer;
    public static String appName;
    public static String appId;
    public static String appVersion;
    // app_distri_id
    public static String distributionId;
    public static String uniqueId;
    // 运营商
    public static String carrier;
    // 访问端ip
    public static String vstIp;
    // Session id of every event, set once per start through EventConfigure.setChannel.
    public static String channel;
    // 站点号: the first spm segment
    public static String siteCode;
    // The last spm segment, the page session id; SpmHelper.refreshSessionId renews it after each PV.
    public static String defaultSegment = SpmHelper.generateSessionId();
}
