/*
 * Makes HotTopicBigPicAdapter look endless by reporting Integer.MAX_VALUE rows and binding each
 * position to position modulo the item count taken at construction.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

import java.util.List;

public class HotTopicBigPicAdapterA extends HotTopicBigPicAdapter {

    /**
     * Fixed at construction, so later changes to the list do not change it.
     */
    private int realItemCount;

    public HotTopicBigPicAdapterA(Context context, List<ArticleItemBean> items) {
        super(context, items);
        realItemCount = countItems(items);
    }

    private int countItems(List<ArticleItemBean> items) {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // For example, with 3 items, position 7 binds item 1.
            int itemIndex = position % realItemCount; // 计算实际图片索引
            if(holder instanceof HotTopicViewHolder){
                HotTopicViewHolder myHolder = (HotTopicViewHolder)holder;
                myHolder.bindItem(itemIndex);
            }
    }

    public int getRealItemCount() {
        return realItemCount;
    }

    //指定为无限大
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
