/*
 * Adapter for the reply list: it uses the same layout and holder as the like list but binds each
 * bean as a reply row. It hands its OnItemBtnClick to every holder it binds, so like and reply
 * taps reach the list owner. A "like" payload repaints only a row's like state, and any other
 * payload rebinds the whole row.
 */
package com.sohu.businesslibrary.msgModel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.databinding.ItemReplyListBinding
import com.sohu.businesslibrary.msgModel.bean.ReplyAndLikeContentBean

/**
 * 回复列表Adapter
 */
class ReplyListAdapter(context: Context) : MBaseRecyclerAdapter<ReplyAndLikeContentBean, LikeAndReplyListViewHolder>(context) {
    val context: Context
    /**
     * Given to each holder on bind; while it is null, holders keep whatever listener they already
     * had.
     */
    private var itemClickListener: LikeAndReplyListViewHolder.OnItemBtnClick? = null

    init {
        this.context = context
    }

    fun setItemClickListener(onItemClickListener: LikeAndReplyListViewHolder.OnItemBtnClick) {
        this.itemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: LikeAndReplyListViewHolder, i: Int) {
        if (i < dataList.size) {
            val bean = dataList[i]
            if (bean != null) {
                // Set on every bind because holders are reused, so each one gets this adapter's
                // listener before its row is filled in.
                itemClickListener?.let { holder.setItemClickListener(it) }
                holder.bindReplyItem(i, bean)
                holder.binding.executePendingBindings()
            }
        }
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): LikeAndReplyListViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_reply_list, group, false
        ) as ItemReplyListBinding
        return LikeAndReplyListViewHolder(binding)
    }

    companion object {
        /**
         * Notifying an item with this payload redraws just the like icon and count, not the whole
         * row.
         */
        const val LIKE_PAYLOAD = "like"
    }

    override fun bindViewHolderWithPayloads(holder: LikeAndReplyListViewHolder?, i: Int, payloads: List<Any?>?) {
        super.bindViewHolderWithPayloads(holder, i, payloads)
        // Only the first payload is checked: ["like"] calls refreshLikeState, while a null list or
        // any other first value rebinds the whole row.
        val payload=payloads?.get(0)?.toString()
        if(holder!=null&&LIKE_PAYLOAD.equals(payload)){
            val bean = dataList[i]
            holder?.refreshLikeState(bean)
        }else{
            // Any other payload binds the whole row again directly.
            if (holder != null) onBindViewHolder(holder, i)
        }

    }
}
