/*
 * Hosts a paged grid of shortcut entries in a list row, passing the bound content and the page
 * view id to a TaskViewPagerLayoutX.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayoutX;

/**
 * 金刚区
 */
public class UserKingkongViewHolder extends BaseViewHolder<KingKongBean> {

    private static final String TAG = "UserKingkongViewHolder";

    private TaskViewPagerLayoutX taskViewpagerLayout = itemView.findViewById(R.id.task_viewpager_layout);


    public UserKingkongViewHolder(LayoutInflater mInflater, ViewGroup mParent) {
        super(mInflater, mParent, R.layout.item_kingkong_view);
    }

    @Override
    public void bindData(KingKongBean data) {
        // Null or empty content returns early, so the layout keeps whatever it last showed. pvId
        // is handed over before initData is called.
        if (data == null || data.getContent() == null || data.getContent().size() == 0) {
            return;
        }
        taskViewpagerLayout.setPvId(pvId);
        taskViewpagerLayout.initData(data.getContent());
    }
}
