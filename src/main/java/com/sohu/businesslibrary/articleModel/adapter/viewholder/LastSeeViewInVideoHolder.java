/*
 * Reuses the last-see row with a video-feed layout. The empty onViewsBound skips the parent's
 * refresh icon, while the text is bound the same way.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

public class LastSeeViewInVideoHolder extends LastSeeViewHolder {
    public LastSeeViewInVideoHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_lastsee_in_video);
    }

    @Override
    public void onViewsBound() {
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean hideDivider) {
        super.bindItem(resourceBean, position, hideDivider);
    }
}
