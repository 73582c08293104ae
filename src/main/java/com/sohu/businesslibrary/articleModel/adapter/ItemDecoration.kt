/*
 * Gives every RecyclerView item the same right, top and bottom spacing, and a left spacing that
 * the leading items do not get. The number of leading items depends on
 * ImmersiveLikeLabelHelper.isSmallScreen.
 */
package com.sohu.businesslibrary.articleModel.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ImmersiveLikeLabelHelper

class ItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // 前几项不需要左边距，其余项需要
        if(ImmersiveLikeLabelHelper.isSmallScreen){
            // On a small screen, positions 0 to 2 get a left spacing of 0 and position 3 onward
            // gets spacing. Otherwise the cut comes at position 5.
            if (position < 3) {
                outRect.left = 0
            }else outRect.left = spacing
        }else{
            if (position < 5) {
                outRect.left = 0
            }else {
                outRect.left = spacing
            }
        }

        outRect.right = spacing
        outRect.top = spacing
        outRect.bottom = spacing
    }
}
