/*
 * Displays picked images for a post as square thumbnails, capped at MAX_PIC_COUNT items. Each
 * holder's size is fixed when it is created. Binding passes the position and bean along with the
 * shared button listener. A payload update carrying LOAD_ERROR_PAYLOAD only refreshes the
 * upload-error state instead of rebinding the whole row.
 */
package com.sohu.businesslibrary.guessModel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.databinding.ItemPublishPicsListBinding
import com.sohu.businesslibrary.guessModel.adapter.viewholder.PicChooseViewHolder
import com.sohu.businesslibrary.guessModel.bean.PublishPicBean
import com.sohu.commonLib.utils.DisplayUtil

class PublishPicsAdapter(val context5: Context) :
    MBaseRecyclerAdapter<PublishPicBean, PicChooseViewHolder>(context5) {


    private var itemBtnClickListener: PicChooseViewHolder.OnItemBtnClick? = null
    // Side of a square thumbnail, three per row between the margins
    private var thumbSize = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(4f) * 2 - DisplayUtil.dp2px(16f) * 2) / 3

    companion object {
        const val MAX_PIC_COUNT = 9
        const val LOAD_ERROR_PAYLOAD = "load_error"
    }

    fun setOnItemBtnClickListener(onItemClickListener: PicChooseViewHolder.OnItemBtnClick) {
        itemBtnClickListener = onItemClickListener
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): PicChooseViewHolder {
        val binding: ItemPublishPicsListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context5), R.layout.item_publish_pics_list, parent, false
        )
        // Width and height are overwritten on the inflated root's own params, so the layout must
        // supply params when inflated with the parent.
        val layoutParams = binding.root.layoutParams
        layoutParams.height = thumbSize
        layoutParams.width = thumbSize
        binding.root.layoutParams = layoutParams
        return PicChooseViewHolder(binding)

    }

    /**
     * Returns the list size clamped to MAX_PIC_COUNT: 5 pictures give 5, and 12 give 9. A null
     * list gives 0.
     */
    override fun getItemCount(): Int {
        var count = MAX_PIC_COUNT
        data?.run {
            count = if (size < MAX_PIC_COUNT) {
                data.size
            } else {
                MAX_PIC_COUNT
            }
        }?: run {
            count = 0
        }
        return count
    }

    override fun onBindViewHolder(holder: PicChooseViewHolder, position: Int) {

        if (position < data.size) {
            val data: PublishPicBean? = this.data[position]
            data?.run {
                holder.bind(position, data)
                itemBtnClickListener?.let {
                    holder.listener = it
                }
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * Only the first payload is inspected. Any other value, or a null holder, falls back to
     * notifyItemChanged, which requests a full rebind of that position.
     */
    override fun bindViewHolderWithPayloads(holder: PicChooseViewHolder?, position: Int, payloads: List<Any>?) {
        super.bindViewHolderWithPayloads(holder, position, payloads)

        val value = payloads?.get(0)?.toString()

        if (holder != null && LOAD_ERROR_PAYLOAD == value) {
            val bean = data[position]
            if (bean != null) {
                holder.updateUploadError(bean)
            }
        } else {
            notifyItemChanged(position)
        }
    }
}
