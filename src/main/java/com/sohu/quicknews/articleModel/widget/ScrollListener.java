package com.sohu.quicknews.articleModel.widget;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives scroll deltas from a generic ScrollingView, and from a RecyclerView with the horizontal
 * delta as well.
 */
public interface ScrollListener {

    /**
     * called to update scroll position in ScrollingView
     */
    void onScrollingViewScrolled(ScrollingView scrollableView, int dy);


    /**
     * called to update scroll position in recyclerview
     *
     * @param scrollableView  scrolling item view
     */
    void onRecyclerViewScrolled(RecyclerView scrollableView, int dx, int dy);
}
