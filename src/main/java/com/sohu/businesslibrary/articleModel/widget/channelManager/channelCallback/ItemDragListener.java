/*
 * Callback that reports an item moving between positions and an item being swiped.
 */
package com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback;

/*
 * 拖拽监听
 */
public interface ItemDragListener {
    void onItemMoved(int fromPosition, int toPosition);

    /**
     * Item被滑动时回调
     */
    void onItemSwiped(int position);
}
