/*
 * Holder for the follow relation tab that inflates item_follow_relation_tab by default or a given
 * layout; attachLayout and onViewsBound are empty, so setupItem only binds views.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;

/**
 * function:关注关系tab
 */
public class FollowRelationTabViewHolder extends BaseViewHolderX {

    public FollowRelationTabViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_follow_relation_tab);
    }

    /**
     * Lets callers use the same holder with another layout id.
     */
    public FollowRelationTabViewHolder(LayoutInflater inflater, ViewGroup parent, int resId) {
        super(inflater, parent, resId);
    }

    @Override
    protected void onViewsBound() {

    }

    @Override
    void attachLayout() {

    }

}
