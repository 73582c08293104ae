/*
 * Binds VoteBean.Community items into data-bound community rows. Each bind passes the current
 * keyword along with the item and its position, and attaches the adapter's click listener when one
 * is set. Changing keyword affects only rows bound afterwards.
 */
package com.sohu.businesslibrary.guessModel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.databinding.ItemCommunityBinding
import com.sohu.businesslibrary.guessModel.adapter.viewholder.CommunityViewHolder
import com.sohu.businesslibrary.guessModel.bean.VoteBean

class CommunityListAdapter (val context3: Context) : MBaseRecyclerAdapter<VoteBean.Community, CommunityViewHolder>(context3){

    /**
     * Passed to every holder bind, presumably for highlighting; null is passed through unchanged.
     */
    var keyword: String? = null


    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): CommunityViewHolder {
        val binding: ItemCommunityBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context3), R.layout.item_community, parent, false
        )

        return CommunityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {

        // Guards against positions beyond the backing list, which the base adapter's item count
        // may exceed.
        if(position < data.size)
        {
            holder.bind(position,data[position],keyword)

            this.itemClickListener?.run {
                holder.itemListener = this
            }
            // Forces the binding to apply now, so a recycled view does not show the previous
            // item's values for a frame.
            holder.binding.executePendingBindings()
        }
    }
}
