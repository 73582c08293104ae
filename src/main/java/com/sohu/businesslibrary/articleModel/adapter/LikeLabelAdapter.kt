/*
 * Shows tag labels in a RecyclerView. Each row is either a selectable text label or an empty
 * placeholder, chosen by the bean's type. setData copies the beans into the adapter's own list.
 * Tapping a label flips that bean's isSelect in place, swaps the background at once, and reports
 * the bean and row to the listener set through setOnItemClickListener.
 */
package com.sohu.businesslibrary.articleModel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.articleModel.bean.TagVoBean
import com.sohu.businesslibrary.databinding.ItemLabelFakeLayoutBinding
import com.sohu.businesslibrary.databinding.ItemLabelLayoutBinding

class LikeLabelAdapter(private val context: Context) : RecyclerView.Adapter<LikeLabelAdapter.Holder>() {
    /**
     * Holds the same bean objects the caller passed to setData, so the caller also sees selection
     * changes made on click.
     */
    private val items = ArrayList<TagVoBean>()
    private var onItemClickListener:OnItemClickListener? = null

    companion object{
        /**
         * These are compared with TagVoBean.type in getItemViewType and onCreateViewHolder.
         */
        const val realViewType = 0
        const val fakeViewType = 1
    }

    /**
     * 设置点击事件
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?){
        this.onItemClickListener = onItemClickListener
    }

    fun getOnItemClickListener(): OnItemClickListener?{
        return onItemClickListener
    }

    abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Does nothing by default, so placeholder rows show only their inflated layout.
         */
        open fun bind(bean: TagVoBean){

        }
    }

    inner class RealHolder(itemView: View) : Holder(itemView),View.OnClickListener {
        private val textView: TextView = itemView.findViewById(R.id.tv)

        init {
            textView.setOnClickListener(this)
        }

        override fun bind(bean: TagVoBean) {
            textView.text = bean.displayContent
            // The bean is stored on the view's tag so that onClick acts on whichever bean this
            // recycled holder was last bound to.
            textView.tag = bean
            if (bean.isSelect){
                textView.setBackgroundResource(R.drawable.shape_like_label_select_bg)
            }else{
                textView.setBackgroundResource(R.drawable.shape_like_label_unselect_bg)
            }
        }

        fun getTextView():TextView{
            return textView
        }

        override fun onClick(v: View) {
            val bean = v.tag as TagVoBean

            // The new background is chosen from the state before the flip: a selected label turns
            // unselected, and an unselected one turns selected.
            if (bean.isSelect){
                v.setBackgroundResource(R.drawable.shape_like_label_unselect_bg)
            }else{
                v.setBackgroundResource(R.drawable.shape_like_label_select_bg)
            }
            bean.isSelect = !bean.isSelect
            // By the time the listener runs, isSelect has already been flipped.
            getOnItemClickListener()?.onItemClick(bean,adapterPosition)
        }
    }

    /**
     * 占位Holder
     */
    inner class FakeHolder(itemView: View) : Holder(itemView)

    fun setData(data:List<TagVoBean>){
        items.clear()
        items.addAll(data)
        // The new list may be longer or shorter than the old one, so every row is redone.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // A bean with type 0 gets the label layout. Type 1, or any other value, gets the
        // placeholder layout.
        return if(viewType == realViewType){
            val inflate = ItemLabelLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            RealHolder(inflate.root)
        }else{
            val inflate = ItemLabelFakeLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            FakeHolder(inflate.root)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }
}
