/*
 * Lists read-history articles. View types are collapsed to holder type 1 or 4 before
 * ArticleViewHolderFactory builds the holder, with the source string kept as pageSource. Binding
 * sets a divider flag from the next item and applies the level-1 title colour. It also hides the
 * dislike and top views and then binds the operation data.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleViewHolderFactory;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

public class ReadHistoryAdapter extends ArticleItemAdapter {
    private String pageSource;
    /**
     * While false, each bind makes the dislike view invisible, so it keeps its space in the
     * layout.
     */
    private boolean dislikeHidden = false;

    public ReadHistoryAdapter(Context context, String source, int type) {
        super(context, source, type);
        this.pageSource = source;
    }

    @Override
    public BaseArticleItemViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        {
            return createViewHolder4(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseArticleItemViewHolder holder, int position) {
        bindArticleHolder(holder, position);
    }


    public BaseArticleItemViewHolder createViewHolder4(ViewGroup parent, int viewType) {
        // these view types share holder type 1, all others use type 4
        int userType = 4;
        // Example: view type 15 maps to holder type 1, while view type 7 falls through to holder
        // type 4.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
            case 15:
                userType = 1;
                break;
        }


        return ArticleViewHolderFactory.createViewHolder(mInflater, parent, userType, pageSource);
    }

    public void bindArticleHolder(BaseArticleItemViewHolder holder, int position) {
        final ArticleItemBean data = getItem(position);
        boolean hasDevideLine = false;
        // On the last row position + 1 equals getItemCount, so the flag stays false without
        // reading past the list.
        if (position + 1 < getItemCount()) {
            // the divider flag depends on the content type of the following item
            ArticleItemBean next = getItem(position + 1);
            if (next != null
                    && (next.contentType == 7
                    || next.contentType == 100000)) {
                hasDevideLine = true;
            }
        }
        holder.bindItem(data, position, hasDevideLine);
        // Applied after bindItem, so the title shows the level-1 skin colour whatever the item's
        // data.
        holder.articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
        if (!dislikeHidden) {
            holder.articleDislike.setVisibility(View.INVISIBLE);
        }

        // articleTop can be null for some holders, hence the check before hiding it.
        if (holder.articleTop != null)
            holder.articleTop.setVisibility(View.GONE);

        holder.bindOperationOnly(data);
    }

}
