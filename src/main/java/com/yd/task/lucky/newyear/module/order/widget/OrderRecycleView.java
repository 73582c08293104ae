/*
 * A RecyclerView that smooth-scrolls to an adapter position and, when the target lies below the
 * last attached child, finishes the move in a second step. smoothScrollToPosition first brings the
 * target into view, and the target and a flag are saved. The scroll listener that every
 * constructor registers then calls the private method again once scrolling goes idle, which lines
 * the child's top up with the list's top. init drops any pending second step.
 */
package com.yd.task.lucky.newyear.module.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class OrderRecycleView extends RecyclerView {


    /**
     * Target saved for the second step; it is only read while mShouldScroll is true.
     */
    private int mToPosition;
    /**
     * Set only when the target was past the last attached child, so only that case gets a
     * follow-up scroll on idle.
     */
    private boolean mShouldScroll;

    public OrderRecycleView(@NonNull Context context) {
        super(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 滑动状态改变，当滑动停止并且标记为true的时候，才触发滑动
                 */
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Cleared before the follow-up call. That call usually takes the visible-range
                    // branch, and it sets the flag again only if the target is still beyond the
                    // last child.
                    mShouldScroll = false;
                    smoothMoveToPosition(OrderRecycleView.this, mToPosition);
                }
            }
        });
    }

    public OrderRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 滑动状态改变，当滑动停止并且标记为true的时候，才触发滑动
                 */
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(OrderRecycleView.this, mToPosition);
                }
            }
        });
    }

    public OrderRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 滑动状态改变，当滑动停止并且标记为true的时候，才触发滑动
                 */
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(OrderRecycleView.this, mToPosition);
                }
            }
        });
    }

    /**
     * NO_POSITION is -1, so that value becomes position 0. Every other value, including other
     * negatives, is passed on unchanged.
     */
    public void smoothMoveToPosition(int state) {
        if (state != NO_POSITION){
            smoothMoveToPosition(OrderRecycleView.this, state);
        }else{
            smoothMoveToPosition(OrderRecycleView.this, state + 1);
        }
    }

    /**
     * 平滑滚动到RecyclerView指定子项。
     * @param mRecyclerView 目标RecyclerView
     * @param position 目标子项位置。
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Layout positions of the first and last attached children bound the range that
        // smoothScrollBy can reach in one step.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果第一个可见项的位置大于指定位置，则立即滚动到指定位置。
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            /**
             * 第一个可见项的位置 < 指定位置 < 第一个可见项的位置 + 可见项总数 (RecyclerView是通过复用子项来实现高效滑动加载的)
             * 假设第一个可见项 占 位置/键值 为  3 ，共有 12 个可见项
             * 如此，则第一个可见项的位置 ~ 最后一个可见项的位置 为 3 ~ 14。
             * 如果position的位置 在 3和14之间，我们可以使用 smoothScrollBy 方法去滚动指定位置。
             */
            int movePosition = position - firstItem;
            // For example, with firstItem 3 and position 7, movePosition is 4, and scrolling by
            // child 4's top in pixels brings it to the top edge. The check keeps the index inside
            // the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                final int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            /**
             * 如果内容高度超出1屏，又位于后面，先快速滚动到指定位置的附近，然后再缓慢滚动到指定位置。
             */
            // 这里只是快速滚动到指定位置，所以无需做相关处理。
            mRecyclerView.smoothScrollToPosition(position);
            // 未处理滚动，所以这里我们要添加标记，并保存滚动位置。
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Resets the pending follow-up so a target saved for an earlier list is not replayed on the
     * next idle.
     */
    public void init(){
        mShouldScroll = false;
        mToPosition = 0;
    }
}
