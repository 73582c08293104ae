/*
 * A related-article list that reuses ArticleItemAdapterX with no header rows but builds its
 * holders through DetailViewHolderFactory, without the event tag or channel. Binding caps article
 * titles at two lines and hides the bottom view of the last row.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleViewHolderX;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.quicknews.articleModel.adapter.viewholder.DetailViewHolderFactory;

/**
 * 相关文章 适配器
 */
public class ReferArticleAdapter extends ArticleItemAdapterX {

    public ReferArticleAdapter(Context context, String eventProducerTag) {
        // No headers, so click positions pass to the listeners unshifted.
        super(context, eventProducerTag, 0);
    }

    @Override
    public BaseViewHolderX onMCreateViewHolder(ViewGroup parent, int viewType) {
        return DetailViewHolderFactory.createViewHolder(mInflater, parent, viewType);
    }


    @Override
    public void onBindViewHolder(BaseViewHolderX holder, int position) {
        ResourceBean itemTmp = getItem(position);
        if (holder instanceof ArticleViewHolderX) {
            if (((ArticleViewHolderX) holder).articleTitle != null) {
                ((ArticleViewHolderX) holder).articleTitle.setMaxLines(2);
            }
        }
        holder.setData(itemTmp, position, false);
        // Only the final row calls hideBtmView; with 5 items that is position 4.
        if (position == getItemCount() - 1) {
            holder.hideBtmView();
        }
    }
}
