package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

/**
 * Positions are adapter positions read when the touch helper calls back.
 */
public interface ChannelMoveListener
{
    /**
     * source position 和 target position 的item 交换位置
     */
    void onItemMoved(int fromPosition, int toPosition);

    /**
     * 条目被滑动
     */
    void onItemSwiped(int position);
}
