package com.sohu.quicknews.commonLib.constants;

/**
 * 开关状态 (开启/关闭)
 */
public final class SwitchState {
    /**
     * Only 0 and 1 are defined. Any other integer matches neither state.
     */
    public final static int OFF = 0;//关闭
    public final static int ON = 1;//开启
}
