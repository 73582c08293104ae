/*
 * Shows related articles using the shared item adapter with no header offset, but creates holders
 * through DetailViewHolderFactory. Article titles are capped at two lines before binding, and the
 * last row hides its bottom divider after binding.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleViewHolderX;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.DetailViewHolderFactory;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

/**
 * 相关推荐
 */
public class ReferArticleAdapter extends ArticleItemAdapterX {

    public ReferArticleAdapter(Context context, final String mEventProducerTag) {
        // headerCount is 0, so click positions reach the listeners unchanged.
        super(context, mEventProducerTag, 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolderX holder, int position) {
        ResourceBean articleBean = getItem(position);
        // Only ArticleViewHolderX exposes a title view; other holder types keep their own line
        // limits.
        if (holder instanceof ArticleViewHolderX) {
            TextView articleTitle = ((ArticleViewHolderX) holder).articleTitle;
            if (articleTitle != null) {
                articleTitle.setMaxLines(2);
            }
        }

        //最后一项隐藏分割线
        holder.bindItem(articleBean, position, false);
        // Runs after bindItem, so the divider stays hidden for the last row. For example, with 4
        // items only position 3 hides it.
        if (position == getItemCount() - 1) {
            holder.hideBottomLine();
        }
    }

    @Override
    public BaseViewHolderX onMCreateViewHolder(ViewGroup parent, int viewType) {
        return DetailViewHolderFactory.create(inflater, parent, viewType);
    }
}
