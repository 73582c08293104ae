/*
 * Shows the last-seen marker inside video lists, using its own layout, with no refresh icon set,
 * and the same text logic as LastSeeViewHolder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.R;

public class LastSeeViewInVideoHolder extends LastSeeViewHolder {
    public LastSeeViewInVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_lastsee_in_video);
    }

    /**
     * Left empty, so the parent's refresh icon is not set on this layout.
     */
    @Override
    public void initView() {

    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean isRefresh) {
        super.setData(resourceBean, position, isRefresh);
    }
}
