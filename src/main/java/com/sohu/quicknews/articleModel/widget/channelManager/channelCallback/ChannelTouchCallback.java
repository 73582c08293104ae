/*
 * Adapts ItemTouchHelper to channel dragging and forwards each move between adapter positions to a
 * ChannelMoveListener. Long-press dragging and swiping are both turned off, so a drag only starts
 * when code starts one. Holders are told when a drag starts and ends, so every holder used with
 * this callback must implement DragStateHolder.
 */
package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 简单的回调，用于实现拖动排序和滑动。
 */
public class ChannelTouchCallback extends ItemTouchHelper.Callback
{
    private ChannelMoveListener dragController;

    public ChannelTouchCallback(ChannelMoveListener dragController)
    {
        this.dragController = dragController;
    }

    // 是否启用长按拖动
    @Override
    public boolean isLongPressDragEnabled()
    {
        return false;
    }

    // 是否启用滑动
    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    /**
     * 重写这个方法来指定可拖动的方向。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts can reorder across columns, so they also get start and end; a swipe flag of
        // 0 blocks swiping.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
        {
            //网格布局：上下左右四个方向
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        } else
        {
            // 只有上下方向
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * @param source 拖动释放时拖动的 ViewHolder 。
     * @param target 拖动 View 中包含的 ViewHolder实例。
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging from
        // the new position.
        dragController.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i)
    {
        dragController.onItemSwiped(viewHolder.getAdapterPosition());
    }

    /**
     * 当 RecyclerView 中的项状态改变时调用。状态可以是空闲、拖动或滑动。
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        //非空闲状态时通知拖动开始
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
        {
            ((DragStateHolder) viewHolder).onDragStart();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 当用户放弃项之间的交互时调用，通知拖动结束。
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        super.clearView(recyclerView, viewHolder);

        ((DragStateHolder) viewHolder).onDragEnd();
    }
}
