/*
 * Ad placement kinds, among them pause, startup, native, banner, corner, barrage, focus-image,
 * scroll and fly-over ads; constants without a doc comment carry no further meaning in this code.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose;

import java.io.Serializable;

public enum  Plugin_ExposeAdBoby implements Serializable {

    /**
     * ordinal() follows declaration order, so inserting a constant renumbers every constant after
     * it.
     */
    OAD,
    /**
     * 暂停广告
     */
    PAD,
    /**
     * 开机
     */
    OPEN,
    /**
     * 原生广告
     */
    NATIVE,
    MQS,
    DISPLAY,
    DOWNLOAD,
    PASSPORT,
    /**
     * banner广告
     */
    BAD,
    /**
     * 角标贴片
     */
    CORNER,
    /**
     * 弹幕
     */
    BARRAGE,
    /**
     * 贴片
     */
    BAND,
    /**
     * 焦点图
     */
    FOCUS,
    MV_AD,
    /**
     * 滚动广告
     */
    SCROLL_AD,
    /**
     * 飞窗
     */
    OVER_FLY
}
