/*
 * Shows a list of AuthorInfoBean items in rows built from the item_author_filter_list layout, with
 * one AuthorFilterViewHolder per row. createViewHolder inflates the data-binding layout.
 * onBindViewHolder points the action button at onFilterClickListener and then fills the row
 * through bindBlockData, so the button shows each author's block state.
 */
package com.sohu.businesslibrary.userModel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.databinding.ItemAuthorFilterListBinding
import com.sohu.uilib.util.DebouncedOnClickListener

class AuthorFilterListAdapter(context: Context) :
    MBaseRecyclerAdapter<AuthorInfoBean, AuthorFilterViewHolder>(context) {

    private val mContext: Context = context

    fun getContext(): Context {
        return mContext
    }

    /**
     * Null until a caller sets it; while it is null, taps on the action button do nothing.
     */
    var onFilterClickListener: OnFilterClick? = null

    abstract class OnFilterClick {
        abstract fun onFilterClick(position: Int, bean: AuthorInfoBean?)
    }

    override fun bindViewHolderWithPayloads(
        holder: AuthorFilterViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        super.bindViewHolderWithPayloads(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: AuthorFilterViewHolder, position: Int) {
        // The item may be null. It is still passed to the listener and to bindBlockData, which
        // clears the row in that case.
        val item: AuthorInfoBean? = dataList!![position]
        holder.binding.actionButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (onFilterClickListener != null) {
                    onFilterClickListener!!.onFilterClick(position, item)
                }
            }
        })
        holder.bindBlockData(item)
        // Applies the pending binding changes at once, so the row shows the new item before it is
        // drawn.
        holder.binding.executePendingBindings()
    }

    /**
     * Inflates the layout without attaching it to parent, so the RecyclerView adds the row itself.
     */
    override fun createViewHolder(parent: ViewGroup?, viewType: Int): AuthorFilterViewHolder {
        val binding: ItemAuthorFilterListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.item_author_filter_list,
            parent,
            false
        )
        return AuthorFilterViewHolder(binding)
    }
}
