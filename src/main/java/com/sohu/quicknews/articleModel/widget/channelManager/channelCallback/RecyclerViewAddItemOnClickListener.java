package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 频道列表的点击监听：单击某一项时回调该项的view和adapter位置。
 * Only taps are taken; the touches themselves go on to the items, so the drag handling of
 * RecyclerViewAddAdapter keeps working.
 */
public class RecyclerViewAddItemOnClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerViewAddItemOnClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = RecyclerViewAddItemOnClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null || RecyclerViewAddItemOnClickListener.this.listener == null) {
                    return false;
                }
                int position = RecyclerViewAddItemOnClickListener.this.recyclerView.getChildAdapterPosition(child);
                // A child that is being removed has no adapter position.
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                RecyclerViewAddItemOnClickListener.this.listener.onItemClick(child, position);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
