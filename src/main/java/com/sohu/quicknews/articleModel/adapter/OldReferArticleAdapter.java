/*
 * Binds article rows using holders built by OldDetailViewHolderFactory. Each bind caps the title
 * at two lines and sets a divider flag from the next item's content type. The last row also hides
 * its empty view.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;


import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.OldDetailViewHolderFactory;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

public class OldReferArticleAdapter extends ArticleItemAdapter {
    public OldReferArticleAdapter(Context context, String source) {
        super(context, source, 0);
    }

    @Override
    public BaseArticleItemViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        return OldDetailViewHolderFactory.createOldDetailViewHolder(mInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseArticleItemViewHolder holder, int position) {
        final ArticleItemBean data = getItem(position);
        if (holder != null && holder.articleTitle != null) {
            holder.articleTitle.setMaxLines(2);
        }
        boolean hasDevideLine = false;
        // On the last row position + 1 is past the end, so any exception from getItem is swallowed
        // and the flag stays false. A null next item also leaves it false.
        try {
            // the divider flag depends on the content type of the following item
            ArticleItemBean next = getItem(position + 1);
            if (next != null
                    && (next.contentType == 7
                    || next.contentType == 100000)) {
                hasDevideLine = true;
            }
        } catch (Exception e) {
            // no following item
        }
        holder.bindItem(data, position, hasDevideLine);
        // Only the final row hides its empty view; with 5 items that is position 4.
        if (position == getItemCount() - 1) {
            holder.hideEmptyView();
        }
    }

}
