/*
 * Adds horizontal spacing around the items of a list that uses a horizontal LinearLayoutManager:
 * the two outer edges get leftSpace, and each side that faces a neighbour gets rightSpace.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HotTopicItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int rightSpace;
    public HotTopicItemDecoration(int leftSpace,int rightSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Assumes the list uses a LinearLayoutManager. In vertical mode nothing beyond the
        // superclass's empty offsets is set.
        int orientation = ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
        if(orientation== LinearLayoutManager.HORIZONTAL){
            if(parent.getChildAdapterPosition(view)==0){
                outRect.left = leftSpace;
            }else {
                outRect.left = rightSpace;
            }
            // With values 16 and 6, the first item gets 16 on its left, the last item gets 16 on
            // its right, and adjacent items end up 6+6=12 apart.
            if(parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1){
                outRect.right = leftSpace;
            }else {
                outRect.right = rightSpace;
            }
        }

    }
}
