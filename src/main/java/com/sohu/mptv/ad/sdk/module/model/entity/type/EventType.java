package com.sohu.mptv.ad.sdk.module.model.entity.type;

/**
 * Event of a monitor entry, by the "event" code of the ad reply (the same codes that
 * NativeAdEntity.splitMonitorList sorts into its lists).
 */
public enum EventType {
    PV(0),
    AV(1),
    COMPLETE(2),
    PROGRESS(3),
    CLOSE(4),
    CLICK(5),
    DOWNLOAD_START(6),
    DOWNLOAD_END(7),
    INSTALLED(8),
    SKIP(9),
    DEEPLINK(10),
    LAUNCH_APP(13);

    public final int code;

    EventType(int code) {
        this.code = code;
    }

    /**
     * The type of an event code, null for a code that has none.
     */
    public static EventType valueOf(int code) {
        for (EventType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
