/*
 * Spaces items in a horizontal LinearLayoutManager list: the first item gets leftSpace on its
 * left, the last gets leftSpace on its right, and every other edge gets rightSpace. Vertical lists
 * get no offsets.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向排列边距
 */
public class HotTopicItemDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace = 0;
    private int rightSpace = 0;

    public HotTopicItemDecoration( int leftSpace, int rightSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The layout manager must be a LinearLayoutManager, or this cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        if (orientation == RecyclerView.HORIZONTAL) {
            // Example: with 3 items, leftSpace 16 and rightSpace 8, the offsets are 16/8, 8/8 and
            // 8/16; a single item gets 16 on both sides.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = leftSpace;
            } else {
                outRect.left = rightSpace;
            }
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right =leftSpace;
            }else{
                outRect.right = rightSpace;
            }

        }

    }
}
