/*
 * Bit flags for the ad switch mask: ALL (0xffffffff) equals -1, AdSwitchManager's default, and
 * OUTFRAME = 4 | 1 = 5.
 */
package com.sohu.mptv.ad.sdk.module.control.adswitch;

/**
 * 广告开关配置
 */
public final class SwitchState {

    public static final int ALL = 0xffffffff;
    public static final int NONE = 0x00000000;

    public static final int SPLASH = 0x00000001;

    public static final int INFRAME = 0x00000002;

    public static final int OUTFRAME_NO_SPLASH = 0x00000004;

    public static final int OUTFRAME = OUTFRAME_NO_SPLASH | SPLASH;

}
