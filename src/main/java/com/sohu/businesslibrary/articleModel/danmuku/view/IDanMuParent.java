/*
 * Contract for a container of danmaku items: it covers editing the item list, starting, pausing
 * and stopping playback, showing or hiding items, and releasing resources.
 */
package com.sohu.businesslibrary.articleModel.danmuku.view;

import com.sohu.businesslibrary.articleModel.danmuku.model.DanMuModel;

/**
 * 弹幕容器
 */
public interface IDanMuParent {
    /**
     * 添加弹幕
     * @param item
     */
    void addDanMu(final DanMuModel item);

    /**
     * 插入指定位置
     * @param item
     */
    void insertDanMu(final int position ,final DanMuModel item);

    void clear();

    boolean isRunning();

    void play();

    void pause();

    void stop();

    void setDanMuVisible(boolean visible);

    void release();

    /**
     * 移除指定弹幕
     * @param item
     */
    void removeDanMu(DanMuModel item);

}
