package com.sohu.quicknews.articleModel.utils;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖版视频翻页：一次滑动只翻一页，并在松手时告诉监听者翻页的方向。
 * The direction is 1 for the next page, -1 for the previous one and 0 when the fling stays on
 * the current page. It is reported when the fling starts, while the old page is still laid out.
 */
public class VerticalPagerSnapHelper extends PagerSnapHelper {

    private ScrollListener listener;
    private OnPageScrollListener onPageScrollListener;
    /**
     * 开始拖动时所在的页
     */
    private int dragStartPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener dragTracker = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && recyclerView.getLayoutManager() != null) {
                View current = findSnapView(recyclerView.getLayoutManager());
                dragStartPosition = current == null ? RecyclerView.NO_POSITION : recyclerView.getLayoutManager().getPosition(current);
            }
        }
    };

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(dragTracker);
            recyclerView.addOnScrollListener(dragTracker);
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (target != RecyclerView.NO_POSITION) {
            int direction = dragStartPosition == RecyclerView.NO_POSITION ? 0 : Integer.compare(target, dragStartPosition);
            if (listener != null) {
                listener.onNext(direction);
            }
            if (onPageScrollListener != null) {
                onPageScrollListener.onPageScrolled(direction);
            }
        }
        return target;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
        this.onPageScrollListener = onPageScrollListener;
    }

    public interface ScrollListener {
        void onNext(int direction);
    }

    public interface OnPageScrollListener {
        void onPageScrolled(int direction);
    }
}
