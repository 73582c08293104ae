package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

/**
 * Why a cache holder requests ads; the name is sent as "fillType" in the third-party request
 * event.
 */
public enum FillType {
    /** filling an empty cache at start */
    warmUp,
    /** topping the cache up */
    fillCache
}
