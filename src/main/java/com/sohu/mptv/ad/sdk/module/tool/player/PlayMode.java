package com.sohu.mptv.ad.sdk.module.tool.player;

/**
 * 播放器模式
 */
public enum PlayMode {
    /**
     * Tells VideoPlayer which parent currently holds its container view.
     */
    NORMAL, //正常状态
    TINY, //小屏
    FULLSCREEN; //全屏
}
