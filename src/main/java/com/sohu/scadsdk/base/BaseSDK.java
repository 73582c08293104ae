package com.sohu.scadsdk.base;

/**
 * Values given at mediation init and read by the config request and the tracking reports.
 */
public class BaseSDK {

    private static String sAppId = "";
    private static String sSdkV = "";
    private static String sAppChn = "";
    private static String sOaid = "";

    /**
     * MAdapterSDK hands on the host's app id, the SDK version and the channel code, in that order.
     */
    public static void init(String appId, String sdkV, String appChn) {
        sAppId = appId;
        sSdkV = sdkV;
        sAppChn = appChn;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getSdkV() {
        return sSdkV;
    }

    public static String getAppChn() {
        return sAppChn;
    }

    public static String getOaid() {
        return sOaid;
    }

    public static void setOaid(String oaid) {
        sOaid = oaid;
    }
}
