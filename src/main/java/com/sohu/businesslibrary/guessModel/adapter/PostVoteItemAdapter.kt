package com.sohu.businesslibrary.guessModel.adapter

import android.content.Context
import android.view.ViewGroup

import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.databinding.ItemPostVoteLayoutBinding
import com.sohu.businesslibrary.guessModel.adapter.viewholder.PostItemViewHolder
import com.sohu.businesslibrary.guessModel.bean.VoteBean

/**
 * Lists the user's posted votes with a single row type built from ItemPostVoteLayoutBinding. Each
 * bind fills the holder's reporting fields with "vote"/"mydiscuss", the 1-based position, and the
 * vote's id and option type.
 */
class PostVoteItemAdapter(context: Context, val pvId: String) :
        MBaseRecyclerAdapter<VoteBean, PostItemViewHolder>(context) {

    /**
     * The item count is exactly the backing list size, replacing whatever the base adapter would
     * report.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PostItemViewHolder, position: Int) {
        if (position < data.size) {
            // A null entry is skipped entirely, leaving the holder with its previous content.
            val data: VoteBean = this.data[position] ?: return
            holder.bind(data)
            holder.pvId = pvId
            holder.spmB = "vote"
            holder.spmC = "mydiscuss"
            holder.spmD = position + 1
            holder.contentId = data.voteId.toString()
            holder.contentType = data.optionType.toString()
            holder.reportEnabled = true
        }
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): PostItemViewHolder {
        val binding = ItemPostVoteLayoutBinding.inflate(mInflater, parent, false)
        return PostItemViewHolder(binding.root, mContext, binding)
    }
}
