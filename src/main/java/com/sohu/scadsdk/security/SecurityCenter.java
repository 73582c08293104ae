package com.sohu.scadsdk.security;

/**
 * Latest channel and location given with the host's ad requests; read by SecurityUtils.
 */
public class SecurityCenter {

    private static volatile String sChannelId = "";
    private static volatile String sLongitude = "";
    private static volatile String sLatitude = "";

    public static void updateChannelId(String channelId) {
        sChannelId = channelId;
    }

    public static void updateLongitude(String longitude) {
        sLongitude = longitude;
    }

    public static void updateLatitude(String latitude) {
        sLatitude = latitude;
    }

    static String getChannelId() {
        return sChannelId;
    }

    static String getLongitude() {
        return sLongitude;
    }

    static String getLatitude() {
        return sLatitude;
    }
}
