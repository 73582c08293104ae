/*
 * ItemTouchHelper callback that passes drag moves to the listener and tells the ViewHolder when a
 * drag starts and ends. Long-press drag and swipe are both off, so a drag begins only when the
 * helper's startDrag is called. Grid managers allow drag in four directions and other managers
 * only vertically; both swipe flags are zero.
 */
package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    private ItemDragListener dragListener;

    public ItemDragHelperCallback(ItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * 拖拽过程中更新Adapter的数据
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Always returns true, so ItemTouchHelper treats each move as done; the listener must
        // update the data and the adapter.
        dragListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 拖动或者滑动的item
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state (0) comes with a null holder, so the cast happens only for an active
        // drag. Every dragged ViewHolder must implement ItemDragVHListener.
        if (actionState != 0) {//不为空闲状态
            ItemDragVHListener itemDragListener = (ItemDragVHListener) viewHolder;
            itemDragListener.onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 滑动时通知监听
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        this.dragListener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    /**
     * 交互结束,恢复状态
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the interaction ends, after the base class resets the view, and lets the
        // holder restore its look.
        super.clearView(recyclerView, viewHolder);
        ((ItemDragVHListener) viewHolder).onItemFinished();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags, swipeFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                || layoutManager instanceof StaggeredGridLayoutManager) {
            // UP | DOWN | START | END
            dragFlags = 51;
            swipeFlags = 0;
        } else {
            // UP | DOWN
            dragFlags = 3;
            swipeFlags = 0;
        }

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

}
