/*
 * Footer row that expands or collapses the completed tasks of the new-user list, driven by a
 * single integer. A negative value hides the row, 0 shows the collapse label, and a positive value
 * is the number of completed tasks offered for expansion.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.quicknews.R;

public class NewUserTaskBottomViewHolder extends BaseViewHolder<Integer> {

    private TextView mBottomDescTv = itemView.findViewById(R.id.mBottomDescTv);
    private ImageView mBottomDescIv = itemView.findViewById(R.id.mBottomDescIv);

    public NewUserTaskBottomViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_user_bottom);
    }

    @Override
    public void bindData(Integer itemData) {
        this.itemData = itemData;

        // Example: -1 hides the row; 0 shows "收起" with the arrow rotated to -90; 3 shows
        // "展开3项已完成任务" with the arrow at 90.
        if (itemData < 0) {
            itemView.setVisibility(View.GONE);
        } else if (itemData == 0) {
            itemView.setVisibility(View.VISIBLE);
            mBottomDescTv.setText("收起");
            mBottomDescIv.setRotation(-90);
        } else {
            itemView.setVisibility(View.VISIBLE);
            mBottomDescTv.setText(String.format("展开%d项已完成任务", itemData));
            mBottomDescIv.setRotation(90);
        }

    }

}
