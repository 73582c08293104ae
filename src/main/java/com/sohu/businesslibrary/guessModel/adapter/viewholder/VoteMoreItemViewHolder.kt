/*
 * Renders a multiple-option vote card by inflating one Holder row per option into optionsLayout.
 * The rows are shown either as plain choices or as result bars with percentages, and the user's
 * own pick is highlighted. The holders list is index-aligned with voteBean.options. Because of
 * that, bindVoted and bindNoVote depend on bindOptions having run first for the same bean, which
 * the base bind guarantees.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.DisplayUtil
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil

import kotlin.math.roundToInt

class VoteMoreItemViewHolder(view: LinearLayout, optionsLayout: LinearLayout, context: Context) : VoteItemViewHolder(view, context) {
    private val optionsLayout = optionsLayout
    /**
     * Entry i belongs to options[i]. The list is cleared and rebuilt on every bindOptions, so it
     * never carries rows from an earlier bean.
     */
    private val holders = ArrayList<Holder>()

    /**
     * Unanswered state: each row gets the unchecked bar, loses its percentage and check icon, and
     * has its title centred.
     */
    override fun bindNoVote(voteBean: VoteBean) {
        if (voteBean.options.isNullOrEmpty()) return
        val size = voteBean.options.size
        for (i in 0 until size) {
            val options = voteBean.options[i]
            val holder = holders[i]
            holder.progressBar.progressDrawable = context.getDrawable(R.drawable.shape_item_vote_uncheck_bg)
            if (!TextUtils.isEmpty(options.url)) {
                ImageLoaderUtil.displayUrlDirect(context, options.url, holder.icon)
                holder.icon.visibility = View.VISIBLE
            } else holder.icon.visibility = View.GONE
            holder.titleText.text = options.name
            holder.percentageText.visibility = View.GONE
            holder.titleText.setCompoundDrawables(null, null, null, null)
            // A value of 0 is ConstraintLayout's parent id. Pinning both start and end to the
            // parent centres the title, and bindVoted later undoes this.
            val layoutParams = holder.titleText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd = 0
            layoutParams.startToStart = 0
            holder.titleText.setTextColor(context.resources.getColor(R.color.cl_1842DF))
        }
    }

    override fun bindOptions(voteBean: VoteBean) {
        // The old rows are removed so that a recycled card does not pile up rows across binds.
        holders.clear()
        optionsLayout.removeAllViews()
        if (voteBean.options.isNullOrEmpty()) return
        val size = voteBean.options.size
        for (i in 0 until size) {
            val holder = Holder(context)
            holders.add(holder)
            optionsLayout.addView(holder.itemView)
            // The option id is stored on the row's container tag before the container is passed to
            // bindElementClick.
            holder.container.tag = voteBean.options[i].id
            bindElementClick(holder.container)
        }
    }

    /**
     * Result state: each row shows its share of the vote as text and as progress, with the user's
     * choice marked.
     */
    override fun bindVoted(voteBean: VoteBean) {
        if (voteBean.options.isNullOrEmpty()) return
        val size = voteBean.options.size
        for (i in 0 until size) {
            val options = voteBean.options[i]
            val holder = holders[i]
            holder.percentageText.visibility = View.VISIBLE
            // The share is rounded per option. For example, with three options at 1 of 3 votes
            // each, every row shows 33%, so the shown total can be 99 rather than 100. With zero
            // votes the division is skipped and the result is 0.
            val currentPercentage = if (voteBean.voteCount != 0) (options.userCount.toDouble() * 100 / voteBean.voteCount).roundToInt() else 0
            holder.percentageText.text = "$currentPercentage%"
            holder.progressBar.progress = currentPercentage
            holder.titleText.text = options.name
            val layoutParams = holder.titleText.layoutParams as ConstraintLayout.LayoutParams
            // With an icon, the title starts after it; without one, it starts at the parent. In
            // both cases endToEnd is unset, so the title sits left-aligned instead of centred.
            if (!TextUtils.isEmpty(options.url)) {
                ImageLoaderUtil.displayUrlDirect(context, options.url, holder.icon)
                holder.icon.visibility = View.VISIBLE
                layoutParams.startToEnd = holder.icon.id
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            } else {
                holder.icon.visibility = View.GONE
                layoutParams.startToStart = 0
                layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            }
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET

            // The option whose id matches userVoteInfo.optionId is highlighted. When voteCount is
            // 0, its text reads 100% and the rest read 0%, while every progress bar stays at 0.
            if (options.id == voteBean.userVoteInfo.optionId) {
                if (voteBean.voteCount == 0) holder.percentageText.text = "100%"
                val drawable = context.getDrawable(R.drawable.icon_vote_chose_a)
                val breakDp = DisplayUtil.dp2px(14f)
                // The check icon is given 14dp bounds because setCompoundDrawables draws a
                // drawable at its own bounds.
                drawable!!.setBounds(0, 0, breakDp, breakDp)
                holder.titleText.setCompoundDrawables(null, null, drawable, null)
                holder.progressBar.progressDrawable = context.getDrawable(R.drawable.shape_item_vote_current_bg)
                holder.titleText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_1842DF))
            } else {
                if (voteBean.voteCount == 0) holder.percentageText.text = "0%"
                holder.titleText.setCompoundDrawables(null, null, null, null)
                holder.progressBar.progressDrawable = context.getDrawable(R.drawable.shape_item_vote_bg)
                holder.titleText.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_424242))
            }
        }

    }


    /**
     * Holder is one inflated option row with no parent. Its container is the tapped area that
     * carries the option id.
     */
    class Holder(context: Context) {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_more_vote, null)
        val progressBar: ProgressBar = itemView.findViewById(R.id.bg_more_item)
        val icon: ImageView = itemView.findViewById(R.id.iv_more_vote)
        val titleText: TextView = itemView.findViewById(R.id.tv_more_vote)
        val percentageText: TextView = itemView.findViewById(R.id.tv_percentage)
        val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_more_vote)
    }
}
