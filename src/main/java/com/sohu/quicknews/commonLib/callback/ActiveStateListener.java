package com.sohu.quicknews.commonLib.callback;

/**
 * @desp 软件前后台事件
 */
public interface ActiveStateListener {

    /**
     * 进入前台
     */
    void onActive();

    /**
     * 进入后台
     */
    void onInactive();
}
