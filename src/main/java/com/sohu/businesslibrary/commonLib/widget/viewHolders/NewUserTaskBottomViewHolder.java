/*
 * Footer row whose bound Integer controls the completed-task section: a negative value hides the
 * row, zero shows a collapse label, and a positive count shows an expand label with that count.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;

public class NewUserTaskBottomViewHolder extends BaseViewHolder<Integer> {

    private TextView descText;
    private ImageView descIcon;

    public NewUserTaskBottomViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_user_bottom);
        descText = itemView.findViewById(R.id.mBottomDescTv);
        descIcon = itemView.findViewById(R.id.mBottomDescIv);
    }

    @Override
    public void bind(Integer data) {
        this.data = data;
        // For example, -1 sets GONE, 0 shows "收起" with the icon rotated to -90, and 3 shows
        // "展开3项已完成任务" with the icon rotated to 90.
        if (data < 0) {
            itemView.setVisibility(View.GONE);
        }
        else if (data == 0) {
            itemView.setVisibility(View.VISIBLE);
            descText.setText("收起");
            descIcon.setRotation(-90);
        } else {
            itemView.setVisibility(View.VISIBLE);
            descText.setText(String.format("展开%d项已完成任务", data));
            descIcon.setRotation(90);
        }
    }
}
