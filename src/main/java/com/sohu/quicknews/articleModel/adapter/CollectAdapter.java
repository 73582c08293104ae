/*
 * Reuses ArticleItemAdapter for a collection list, but collapses the view types to two holder
 * templates and restyles each row after the normal bind. Unlike the parent, it applies no channel
 * and logs nothing.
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

public class CollectAdapter extends ArticleItemAdapter {

    /**
     * Kept here because the parent's source field is private and the factory call below needs it.
     */
    private String sourceTag;
    private boolean editable;

    public CollectAdapter(Context context, String source, int headerCount) {
        super(context, source, headerCount);
        sourceTag = source;
    }

    @Override
    public BaseArticleItemViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // 类型 1、2、3、9、10 使用模板 1，其余使用模板 4
        int template = viewType != 1 && viewType != 2 && viewType != 3 && viewType != 9 && viewType != 10 ? 4 : 1;
        // viewType is still the raw template from the parent's getItemViewType, so types 2 and 9
        // both build template-1 holders but stay in separate recycle pools.
        return ArticleViewHolderFactory.createViewHolder(mInflater, parent, template, sourceTag);
    }

    @Override
    public void onBindViewHolder(BaseArticleItemViewHolder holder, int position) {
        ArticleItemBean item = getItem(position);
        holder.bindItem(item, position, false);

        holder.articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
        // INVISIBLE hides the dislike button but keeps its space in the layout; the top marker
        // exists only on some holders, hence the null check.
        holder.articleDislike.setVisibility(View.INVISIBLE);
        if (holder.articleTop != null) {
            holder.articleTop.setVisibility(View.GONE);
        }
        // Runs last, after the standard bind and the style overrides above.
        holder.bindOperationOnly(item);

    }

}
