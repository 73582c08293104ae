/*
 * Lets a view holder react when a drag on it starts and ends.
 */
package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

/**
 * 拖放状态接口
 */

public interface DragStateHolder
{

    void onDragStart();

    void onDragEnd();
}
