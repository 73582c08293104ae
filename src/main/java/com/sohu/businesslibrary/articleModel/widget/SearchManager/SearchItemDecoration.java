/*
 * Spaces a two-column grid: the column is the adapter position modulo 2, and every item gets
 * topSpace above it.
 */
package com.sohu.businesslibrary.articleModel.widget.SearchManager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;

    private int leftSpace;

    public SearchItemDecoration(int leftSpace, int topSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With leftSpace 20, column 0 gets left 0 and right 20 - 20/2 = 10, while column 1 gets
        // left 10 and right 20 - 40/2 = 0.
        int column = parent.getChildAdapterPosition(view) % 2;
        outRect.left = leftSpace * column / 2;
        outRect.right = leftSpace - (column + 1) * leftSpace / 2;
        outRect.top = topSpace;
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        }
    }
}
