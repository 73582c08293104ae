/*
 * Shows AuthorInfoBean items in the same row layout and view holder as the filter list, but binds
 * them in follow mode. onBindViewHolder points the action button at onActionBtnClickListener and
 * then calls bindFollowData. That call shows the follow state and subscribes the row to follow
 * updates while it is attached.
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

class AuthorFollowedListAdapter(context: Context) :
    MBaseRecyclerAdapter<AuthorInfoBean, AuthorFilterViewHolder>(context) {

    private val mContext: Context = context

    fun getContext(): Context {
        return mContext
    }

    /**
     * Null until set; while it is null, action button taps do nothing.
     */
    var onActionBtnClickListener : OnActionBtnClick?= null

    abstract class OnActionBtnClick {
        abstract fun onActionBtnClick(position: Int, bean: AuthorInfoBean)
    }

    override fun bindViewHolderWithPayloads(
        holder: AuthorFilterViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        super.bindViewHolderWithPayloads(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: AuthorFilterViewHolder, position: Int) {
        // A null item still reaches bindFollowData, which blanks the row, but the click handler
        // skips it so the listener only ever gets a non-null bean.
        val item: AuthorInfoBean? = dataList!![position]
        // Each bind sets a new listener, which replaces the one left from the recycled row's
        // previous item.
        holder.binding.actionButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                if(item != null && onActionBtnClickListener!= null){
                    onActionBtnClickListener!!.onActionBtnClick(position, item)
                }
            }
        })
        holder.bindFollowData(item)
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
