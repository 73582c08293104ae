/*
 * ViewHolder-side hooks that are called when a drag starts and when it ends.
 */
package com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback;

public interface ItemDragVHListener {
    /**
     * 拖拽或滑动的时候更新ViewHolder状态
     */
    void onItemSelected();

    /**
     * 拖拽结束时更新ViewHolder
     */
    void onItemClear();
}
