package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

/**
 * When a cache holder fills its cache; the name is sent as "fillTime" in the third-party request
 * event.
 */
public enum FillTime {
    /** first fill after the SDK starts */
    coldUp,
    /** the timed refill */
    scheduleFill,
    /** a refill held back by the fill delay */
    delayFill,
    /** a refill because too few ads are left */
    Insufficient
}
