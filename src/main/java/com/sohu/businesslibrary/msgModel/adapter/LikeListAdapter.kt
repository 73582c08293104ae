/*
 * Adapter for the like list: it inflates the shared item_reply_list layout into a
 * LikeAndReplyListViewHolder and binds each ReplyAndLikeContentBean as a like row.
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
 * 赞列表Adapter
 */
class LikeListAdapter(context: Context) : MBaseRecyclerAdapter<ReplyAndLikeContentBean, LikeAndReplyListViewHolder>(context) {

    val context: Context

    init {
        this.context = context
    }

    /**
     * Positions past the end of dataList and null entries are skipped; executePendingBindings
     * applies the data-binding changes at once, and this adapter gives its holders no
     * OnItemBtnClick.
     */
    public override fun onBindViewHolder(holder: LikeAndReplyListViewHolder, i: Int) {
        if (i < dataList.size) {
            val bean = dataList[i]
            if (bean != null) {
                holder.bindLikeItem(i, bean)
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

    /**
     * Payload binds are left entirely to the base adapter.
     */
    override fun bindViewHolderWithPayloads(holder: LikeAndReplyListViewHolder?, i: Int, payloads: List<Any?>?) {
        super.bindViewHolderWithPayloads(holder, i, payloads)
    }
}
