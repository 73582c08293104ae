/*
 * Gives grid items equal-width cells by splitting the spacing between neighbouring columns so
 * every column loses the same total width.
 */
package com.sohu.businesslibrary.guessModel.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private var spanCount: Int, private var spacing: Int, private var includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30.
            // That is 40 per column, with the full spacing at both outer edges.
            outRect.left = spacing - column * spacing / spanCount

            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so 20 per column and
            // nothing at the outer sides.
            outRect.left = column * spacing / spanCount

            outRect.right = spacing - (column + 1) * spacing / spanCount

            // The first row gets no top gap, so spacing appears only between rows.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

}
