/*
 * A RecyclerView that smooth-scrolls so that a chosen item ends up at the top of the list. A
 * target above the first visible row is reached with smoothScrollToPosition, and a visible target
 * is scrolled up by its top offset. A target below the last visible row is first brought into
 * view, then aligned by a second pass once scrolling goes idle. mShouldScroll and mToPosition
 * carry that pending target from the call to the scroll listener.
 */
package com.yd.task.lucky.module.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OrderRecycleView extends RecyclerView {

    /**
     * True only while a below-screen target awaits its second pass; the idle listener clears it
     * before acting, so that pass runs once.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    public OrderRecycleView(Context context) {
        super(context);
        // Each constructor registers this same listener; when scrolling stops with a target
        // pending, it re-runs the positioning, which then normally finds the target visible and
        // scrolls it to the top.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(OrderRecycleView.this, mToPosition);
                }
            }
        });
    }

    public OrderRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(OrderRecycleView.this, mToPosition);
                }
            }
        });
    }

    public OrderRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(OrderRecycleView.this, mToPosition);
                }
            }
        });
    }

    /**
     * NO_POSITION is -1, so the else branch passes 0: a call with -1 scrolls to the first item.
     */
    public void smoothMoveToPosition(int position) {
        if (position != RecyclerView.NO_POSITION) {
            smoothMoveToPosition(this, position);
        } else {
            smoothMoveToPosition(this, position + 1);
        }
    }


    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // Layout positions of the first and last attached children bound the range currently on
        // screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕）
            int movePosition = position - firstItem;
            // movePosition indexes attached children, for example firstItem 5 and position 8 give
            // child 3, whose getTop is its distance from the list's top edge.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {

                View toLayout = recyclerView.getChildAt(movePosition);
                recyclerView.smoothScrollBy(0, toLayout.getTop());
            }

        } else {
            // 如果是最后一个跳转区域位置在lastItem 之后（滑入屏幕的情况）, 则调用smoothMoveToPosition，在监听里滚动
            recyclerView.smoothScrollToPosition(position);
            // Stored for the idle listener, which aligns the item after smoothScrollToPosition has
            // only brought it into view.
            mToPosition = position;
            mShouldScroll = true;
        }

    }

    /**
     * Drops any pending second pass so a stale target does not fire after a reset.
     */
    public void init(){
        mShouldScroll = false;
        mToPosition = 0;
    }

}
