/*
 * Binds ArticleItemBean rows into holders built by ArticleViewHolderFactory, and uses each item's
 * template number as the RecyclerView view type so holders of one template are created and
 * recycled together. Binding uses the adapter position as it comes. The two click hooks subtract
 * headerCount before calling their listeners, so listeners see positions counted past the header
 * slots. A channel set through setChannel is handed to every holder bound after that call.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleViewHolderFactory;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.commonLib.widget.refresh.ViewPoolHolder;

import java.util.List;

public class ArticleItemAdapter extends MBaseRecyclerAdapter<ArticleItemBean, BaseArticleItemViewHolder> {
    private String source;
    // 列表前面的 Header 占位数量
    private int headerCount;

    private ChannelBean channel;

    public ArticleItemAdapter(Context context, String source, int headerCount) {
        super(context);
        this.source = source;
        this.headerCount = headerCount;
    }

    @Override
    public BaseArticleItemViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // Debug log of the shared view pool's recycled count for this type, which shows whether a
        // new holder is being created while spare ones of the same type still exist.
        LogUtil.debug("buxq", "onMCreateViewHolder: viewType = " + viewType
                + " ,count = " + ViewPoolHolder.getSharedPool().getRecycledViewCount(viewType));
        return ArticleViewHolderFactory.createViewHolder(mInflater, parent, viewType, source);
    }

    @Override
    public void onBindViewHolder(BaseArticleItemViewHolder holder, int position) {
        ArticleItemBean item = getItem(position);
        LogUtil.debug("buxq", "onBindViewHolder: viewType = " + item.getTemplate()
                + " ,count = " + ViewPoolHolder.getSharedPool().getRecycledViewCount(item.getTemplate()));
        holder.bindItem(item, position, false);

        if (channel != null) {
            holder.setChannel(channel);
        }
    }

    @Override
    public void onUpdateViewHolder(BaseArticleItemViewHolder holder, int position, List<Object> payloads) {
        // Partial updates rebind through the two-argument bindItem and ignore the payloads; the
        // channel is not reapplied on this path.
        holder.bindItem(getItem(position), position);

    }

    @Override
    protected void setItemClick(View v, int position) {

        // Clicks on header slots are dropped; otherwise, with headerCount 1, position 3 reaches
        // the listener as 2.
        if (position < headerCount) {
            return;
        }
        position = position - headerCount;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }

    }

    @Override
    protected void setElementClick(View v, int position) {
        //占位
        if (position < headerCount) {
            return;
        }
        position = position - headerCount;
        if (elementClickListener != null) {
            elementClickListener.onElementClick(v, position);
        }

    }

    @Override
    public int getItemViewType(int position) {

        // A negative position, an empty list, or any exception while reading the item or its
        // template all fall back to view type 0.
        try {
            if (getItemCount() > 0 && position >= 0) {
                ArticleItemBean itemBean = getItem(position);
                return itemBean.getTemplate();
            }
        } catch (Exception e) {
        }

        return 0;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }
}
