/*
 * Spaces items in a two-column grid: every item gets the same top gap, and the horizontal gap of
 * leftSpace is split between each pair of neighbours.
 */
package com.sohu.quicknews.articleModel.widget.SearchManager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int topSpace;

    public SearchItemDecoration(int leftSpace, int topSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Column parity from the adapter position; with leftSpace 20, even items get left 0 and
        // right 10, odd items get left 10 and right 0. Even layout positions then have left forced
        // to 0.
        int position = parent.getChildAdapterPosition(view) % 2;
        outRect.left = leftSpace * position / 2;
        outRect.right = leftSpace - (position + 1) * leftSpace / 2;
        outRect.top = topSpace;
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        }
    }
}
