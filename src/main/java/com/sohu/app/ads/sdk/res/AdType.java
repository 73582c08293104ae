package com.sohu.app.ads.sdk.res;

/**
 * Kinds of ad slot the SDK handles; each constant's doc names its placement.
 */
public enum AdType {
    /** 开机广告 */
    OPEN,
    /** 开机贴片广告 */
    OAD,
    /** 暂停贴片广告 */
    PAD,
    /** 角标广告 */
    CORNER,
    /** 中插视频广告 */
    MAD,
    /** 开机启动预加载广告 */
    OPEN_PREDOWNLOAD,
    /** 弹幕广告 */
    BARRAGE,
    /** 包框广告 */
    WRAPFRAME,
    /** 点睛广告 */
    MP,
    /** 焦点图广告 */
    FOCUS,
    /** 播放器带状广告*/
    BAND,
    /** 飞屏 */
    OVER_FLY,
    /** 原生广告，流广告 */
    SCROLL_AD,
    /** 原生广告 */
    NV_AD,
}
