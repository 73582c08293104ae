/*
 * Binds a two-sided vote into the separate contentUi binding. It shows the first option's share as
 * the progress value, the percentages for both sides, both option names, and a check mark on the
 * side the user chose.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.view.View
import com.sohu.businesslibrary.databinding.ItemMyvotesBaseBinding
import com.sohu.businesslibrary.databinding.ItemMyvotesContentOpposeBinding
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import kotlin.math.roundToInt

class MyVotesTabOpposeHolder(private val viewBind: ItemMyvotesBaseBinding,val contentUi:ItemMyvotesContentOpposeBinding) :
    MyVotesTabBasePointHolder(viewBind) {


    override fun bindContent(voteBean: VoteBean) {
        // Needs a positive voteCount and at least two options with a non-null first one. If any of
        // these fails, openContent stays hidden.
        if (voteBean.voteCount <= 0 || voteBean.options == null || voteBean.options.size <= 1 || voteBean.options.get(0)==null || voteBean.voteCount<=0) {
            return
        }
        viewBinding.openContent.visibility = View.VISIBLE
        val leftCount = voteBean.options!![0].userCount
        // Rounded to a whole percent, and the right side is 100 minus that value, so the two
        // always add up to 100. For example, 1 of 3 votes gives 33.33, shown as 33% and 67%.
        val leftPercent = (leftCount.toFloat() * 100 / voteBean.voteCount).roundToInt()
        contentUi.optionProgress.progress = leftPercent
        contentUi.leftPercent.text = "${leftPercent}%"
        contentUi.rightPercent.text = "${100 - leftPercent}%"

        contentUi.leftPoint.text = voteBean?.options?.get(0)?.name
        contentUi.rightPoint.text = voteBean?.options?.get(1)?.name

            // Without userVoteInfo the check marks keep their previous visibility. Any chosen id
            // that does not match the first option shows the right-hand check.
            if (voteBean.userVoteInfo != null) {
                if (voteBean.userVoteInfo?.optionId==voteBean.options?.get(0)?.id){
                    contentUi.checkLeft.visibility = View.VISIBLE
                    contentUi.checkRight.visibility = View.GONE
                }
                else{
                    contentUi.checkLeft.visibility = View.GONE
                    contentUi.checkRight.visibility = View.VISIBLE
                }
            }
        // Applies the pending data-binding changes at once, instead of waiting for the next frame.
        contentUi.executePendingBindings()

    }
}
