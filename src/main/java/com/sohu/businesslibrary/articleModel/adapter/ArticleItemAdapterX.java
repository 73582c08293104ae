/*
 * Lists ResourceBean items of any display type, letting ArticleItemViewHolderFactoryX pick a
 * holder for each type. Each holder is bound with its item and position. Click positions are
 * shifted down by headerCount before reaching the listeners, so listeners see positions that
 * exclude header rows. spmB and channelBean are optional: the three-argument constructor leaves
 * both null, and a holder receives the channel only once one is set.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleItemViewHolderFactoryX;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.RecycleViewPoolUtil;
import com.sohu.commonLib.utils.LogUtil;

import java.util.List;

/**
 * 通用资讯Item adapter
 * 支持所有类型的资讯
 */
public class ArticleItemAdapterX extends MBaseRecyclerAdapter<ResourceBean, BaseViewHolderX> {

    // header count
    private int headerCount = 0;

    private String eventProducerTag;//上报ID

    private ChannelBean channelBean;

    private String spmB;

    /**
     * @param headerCount 偏移header的数量
     */
    public ArticleItemAdapterX(Context context, String eventProducerTag, int headerCount, String spmB, ChannelBean channelBean) {
        super(context);
        this.eventProducerTag = eventProducerTag;
        this.headerCount = headerCount;
        this.spmB = spmB;
        this.channelBean = channelBean;
    }


    /**
     * Leaves spmB and channelBean null; channelBean can be supplied later through setChannelBean.
     */
    public ArticleItemAdapterX(Context context, String eventProducerTag, int headerCount) {
        super(context);
        this.eventProducerTag = eventProducerTag;
        this.headerCount = headerCount;
    }

    /**
     * Affects only clicks dispatched afterwards and does not notify the list.
     */
    public void setHeaderCount(int count) {
        headerCount = count;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to type 0 when the list is empty, the position is negative, or reading the
        // item throws.
        try {
            if (getItemCount() > 0 && position >= 0){
                return getItem(position).getDisplayType();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void dispatchElementClick(View view, int position) {
        // Example: with headerCount 2, a click at position 5 reaches the listener as 3. Positions
        // 0 and 1 fall below zero and are dropped.
        position -= headerCount;
        if (position < 0) {
            return;
        }
        // Read into a local so the null check and the call use the same listener.
        MBaseElementListener elementClickListener = this.elementClickListener;
        if (elementClickListener != null) {
            elementClickListener.onElementClick(view, position);
        }
    }

    @Override
    protected void dispatchItemClick(View view, int position) {
        position -= headerCount;
        if (position < 0) {
            return;
        }
        MBaseItemListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolderX holder, int position) {
        ResourceBean articleBean = getItem(position);
        // Logs the display type and how many holders of that type are waiting in the shared
        // RecycledViewPool.
        LogUtil.logInfoWithTag("buxq",  "onBindViewHolder: viewType = " + articleBean.getDisplayType() +
                " ,count = " + RecycleViewPoolUtil.getSharedPool().getRecycledViewCount(articleBean.getDisplayType()));
        try {
            ResourceBean articleBean1 = getItem(position +1);
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.bindItem(articleBean, position, false);
        // Holders bound before setChannelBean get no channel; later binds pick it up.
        if (channelBean != null) {
            holder.setChannel(channelBean);
        }
    }

    @Override
    public BaseViewHolderX onMCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.logInfoWithTag("buxq",  "onMCreateViewHolder: viewType = " + viewType +
                " ,count = " + RecycleViewPoolUtil.getSharedPool().getRecycledViewCount(viewType));
        // The factory receives the event tag, spmB and channel, and the last two may be null with
        // the three-argument constructor.
        return ArticleItemViewHolderFactoryX.createViewHolderForChannel(inflater, parent, viewType, eventProducerTag, this.spmB, channelBean);
    }

    @Override
    public void bindViewHolderWithPayloads(BaseViewHolderX holder, int position, List<Object> payloads) {
        // Ignores the payload contents and calls bindWithPosition with the item and position.
        holder.bindWithPosition(getItem(position), position);
    }


    /**
     * Visible rows are not rebound; only holders created or bound afterwards see the new channel.
     */
    public void setChannelBean(ChannelBean channelBeanAdapterX) {
        this.channelBean = channelBeanAdapterX;
    }
}
