package com.sohu.mptv.ad.sdk.module.tool.player;

/**
 * 播放器状态
 */
public enum Status {
    /**
     * Used for both currentState and targetState; stop() returns both to IDLE.
     */
    IDLE, //初始状态
    ERROR, //播放出错
    COMPLETE, //播放完成
    PAUSE, //暂停播放
    STOPPED, //停止播放
    PLAYING, //正在播放
    PREPARING, //正在准备播放资源
    PREPARED, //准备完成
    BUFFERING, //正在缓冲资源
    BUFFERED; //缓冲完毕
}
