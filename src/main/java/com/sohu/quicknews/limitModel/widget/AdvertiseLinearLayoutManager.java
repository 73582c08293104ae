/*
 * Linear layout manager whose smooth scrolling uses AdvertiseLinearSmoothScroller in place of the
 * default scroller, so a smooth scroll stops with the target item's start aligned to the list's
 * start.
 */
package com.sohu.quicknews.limitModel.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.articleModel.adapter.MyLinearLayoutManager;

public class AdvertiseLinearLayoutManager extends MyLinearLayoutManager {


    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call, and the state argument goes unused; the scroller's
        // offset rule alone decides where the target stops.
        AdvertiseLinearSmoothScroller start = new AdvertiseLinearSmoothScroller(recyclerView.getContext());
        start.setTargetPosition(position);
        startSmoothScroll(start);
    }
}
