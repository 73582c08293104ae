/*
 * Feeds article resources into a RecyclerView. Each item's display type is its view type, a
 * factory builds the matching holder with the event tag, spmB and channel, and binding passes the
 * item and its position to the holder. Clicks on the first headerCounts positions are dropped, and
 * later positions are shifted down by that count before they reach the listeners. The channel can
 * be set later through setChannel and is applied on each bind after that.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleItemViewHolderFactoryX;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.commonLib.widget.refresh.RecycleViewPoolUtil;

import java.util.List;

/**
 * 文章列表 适配器
 */

public class ArticleItemAdapterX extends MBaseRecyclerAdapter<ResourceBean, BaseViewHolderX> {
    private String mEventProducerTag;

    private int headerCounts = 0;//头部数量

    private String spmB;

    private ChannelBean channelBean;

    /**
     * Leaves spmB and channelBean null, so the factory and binding get no channel unless
     * setChannel is called.
     */
    public ArticleItemAdapterX(Context context, String eventProducerTag, int headerCounts) {
        super(context);
        mEventProducerTag = eventProducerTag;
        this.headerCounts = headerCounts;
    }

    public ArticleItemAdapterX(Context context, String eventProducerTag, int headerCounts, String spmB, ChannelBean channelBean) {
        super(context);
        this.mEventProducerTag = eventProducerTag;
        this.headerCounts = headerCounts;
        this.spmB = spmB;
        this.channelBean = channelBean;
    }

    @Override
    public BaseViewHolderX onMCreateViewHolder(ViewGroup parent, int viewType) {
        // Debug log of the view type and of how many holders of that type the shared pool holds
        // right now.
        LogUtil.d("tester", "onMCreateViewHolder: viewType = " + viewType + " ,count = " + RecycleViewPoolUtil.getPool().getRecycledViewCount(viewType));
        return ArticleItemViewHolderFactoryX.createViewHolder(mInflater, parent, viewType, mEventProducerTag, spmB, channelBean);
    }

    @Override
    public void onBindViewHolder(BaseViewHolderX holder, int position) {
        ResourceBean itemTmp = getItem(position);
        LogUtil.d("tester", "onBindViewHolder: viewType = " + itemTmp.getDisplayType() + " ,count = " + RecycleViewPoolUtil.getPool().getRecycledViewCount(itemTmp.getDisplayType()));
        ResourceBean nextResourceBean;
        // The last row has no next item.
        nextResourceBean = position + 1 < getItemCount() ? getItem(position + 1) : null;

        holder.setData(itemTmp, position, false);
        // The channel is pushed only when one is set; holders already bound keep the old channel
        // until they are bound again.
        if (null != channelBean){
            holder.setChannel(channelBean);
        }

    }

    @Override
    public void onUpdateViewHolder(BaseViewHolderX holder, int position, List<Object> payloads) {
        ResourceBean itemTmp = getItem(position);
        holder.updateItem(itemTmp, position);
    }

    @Override
    protected void setItemClick(View view, int position) {
        // With headerCounts 2, position 1 is ignored and position 5 reaches the listener as 3.
        if (position < headerCounts) {
            return;
        }
        position = position - headerCounts;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    @Override
    protected void setElementClick(View view, int position) {
        // Same header shift as item clicks, applied to clicks on elements inside a row.
        if (position < headerCounts) {
            return;
        }
        position = position - headerCounts;
        if (elementClickListener != null) {
            elementClickListener.onElementClick(view, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // An empty list or a negative position gives type 0. Any exception from getItem also
            // falls back to 0 after its stack trace is printed.
            return getItemCount() > 0 && position >= 0 ? getItem(position).getDisplayType() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setChannel(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }
}
