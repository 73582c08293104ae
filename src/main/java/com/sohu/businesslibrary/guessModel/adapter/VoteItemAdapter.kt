/*
 * Shows the vote feed, building each row in code from a background-styled vertical LinearLayout.
 * getItemViewType returns the bean's optionType. Oppose rows get a fixed two-option content layout
 * and VoteTwoItemViewHolder; all other types get a count banner plus an empty option container
 * handed to VoteMoreItemViewHolder. Binding fills reporting fields, choosing spmC "hot" or "new"
 * from the constructor's category.
 */
package com.sohu.businesslibrary.guessModel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter
import com.sohu.businesslibrary.guessModel.adapter.viewholder.VoteItemViewHolder
import com.sohu.businesslibrary.guessModel.adapter.viewholder.VoteMoreItemViewHolder
import com.sohu.businesslibrary.guessModel.adapter.viewholder.VoteTwoItemViewHolder
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.shdataanalysis.pub.bean.BuryPointBean

class VoteItemAdapter(context: Context, val pvId: String, val buryPointBean: BuryPointBean,private val category:Int) :
    MBaseRecyclerAdapter<VoteBean, VoteItemViewHolder>(context) {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Out-of-range positions report OPTION_TYPE_NO, which createItemViewHolder sends down the
     * multi-option branch.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position < data.size && position >= 0){
            data[position].optionType
        }else{
            VoteBean.OPTION_TYPE_NO
        }
    }

    override fun onBindViewHolder(holder: VoteItemViewHolder, position: Int) {
        if (position < data.size) {
            val data: VoteBean? = this.data[position]
            data?.run {
                holder.bind(this)
                holder.pvId = pvId
                holder.spmB = "vote"
                // Any category other than CATEGORY_HOT is reported as "new".
                if (category == VoteRequestBean.CATEGORY_HOT) {
                    holder.spmC = "hot"
                } else {
                    holder.spmC = "new"
                }
                holder.spmD = position + 1
                holder.contentId = data.voteId.toString()
                holder.contentType = data.optionType.toString()
                holder.reportEnabled = true
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): VoteItemViewHolder {
        // The header is added first, so it always sits at the top of the row; the addView order
        // below sets the vertical order.
        val itemWrapper = LinearLayout(mContext).apply {
            background = mContext.getDrawable(R.drawable.vote_item_background)
            orientation = LinearLayout.VERTICAL
            val header = mInflater.inflate(R.layout.layout_vote_header, parent, false)
            addView(header)
        }

        // Oppose row order: header, two-option content, footer.
        if (viewType == VoteBean.OPTION_TYPE_OPPOSE){
            val contentViewBinding =  mInflater.inflate(R.layout.layout_two_vote_content, parent, false)
            itemWrapper.addView(contentViewBinding)
            val footer = mInflater.inflate(R.layout.layout_vote_footer, parent, false)
            itemWrapper.addView(footer)
           return VoteTwoItemViewHolder(itemWrapper, mContext)
        }else{
            // This container starts empty and is passed to the holder, which presumably fills it
            // with options per bind. The 6dp top padding separates it from the banner.
            val voteWarp = LinearLayout(mContext).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(0,DisplayUtil.dp2px(6F),0,0)
            }

            val banner = mInflater.inflate(R.layout.layout_disguess_count, parent, false)
            // Other row order: header, full-width count banner, option container, footer.
            itemWrapper.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            itemWrapper.addView(voteWarp)

            val footer = mInflater.inflate(R.layout.layout_vote_footer, parent, false)
            itemWrapper.addView(footer)
           return VoteMoreItemViewHolder(itemWrapper, voteWarp, mContext)
        }
    }
}
