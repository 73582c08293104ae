/*
 * Binds search-result articles. The constructor's source string is stored as keyword and handed to
 * ArticleViewHolderFactory, and view types map to holder type 1 or 4. Binding sets a divider flag
 * from the next item and hides the dislike and top views. It then re-renders the title as HTML
 * with <em> matches recoloured, picks the title colour from isSee and shows a relative creation
 * time.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleViewHolderFactory;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

public class SearchResultAdapter extends ArticleItemAdapter {
    private String keyword;

    public SearchResultAdapter(Context context, String source, int type) {
        super(context, source, type);
        this.keyword = source;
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
        // Unlike the read-history mapping, view type 15 is not listed here, so it gets holder type
        // 4.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
                userType = 1;
                break;
        }
        return ArticleViewHolderFactory.createViewHolder(mInflater, parent, userType, keyword);
    }

    public void bindArticleHolder(BaseArticleItemViewHolder holder, int position) {
        final ArticleItemBean data = getItem(position);
        boolean hasDevideLine = false;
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
        if (holder.articleDislike != null)
            holder.articleDislike.setVisibility(View.INVISIBLE);

        if (holder.articleTop != null)
            holder.articleTop.setVisibility(View.GONE);
        // highlight matched words marked with <em> in the title
        String addTitle = getItem(position).title.replaceAll("<em>", "<font color=\"#FFB900\">").replaceAll("</em>", "</font>");
        holder.articleTitle.setText(Html.fromHtml(addTitle));

        // When isSee is true the title uses the level-2 skin colour, otherwise level 1.
        if (getItem(position).isSee) {
            holder.articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
        } else {
            holder.articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
        }


        holder.bindOperationOnly(data);
        // createTime is treated as seconds and multiplied by 1000L in long arithmetic, so e.g.
        // 1000 becomes 1,000,000 ms without int overflow.
        holder.articleTime.setText(DateUtils.formatRelativeTime(getItem(position).createTime * 1000L));
    }

}
