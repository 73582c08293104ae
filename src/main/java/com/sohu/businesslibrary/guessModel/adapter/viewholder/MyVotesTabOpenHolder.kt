/*
 * Fills openContent with one PointProgressView for each option. Each view gets the total vote
 * count and the id of the option the user picked.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.view.View
import com.sohu.businesslibrary.databinding.ItemMyvotesBaseBinding
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.widget.PointProgressView

class MyVotesTabOpenHolder(private val viewBind: ItemMyvotesBaseBinding) :
    MyVotesTabBasePointHolder(viewBind) {

    override fun bindContent(voteBean: VoteBean) {

        // With no options or no user vote info, the method returns and openContent stays hidden
        // from bindVote.
        if (voteBean.options == null || voteBean.options?.size!! <= 0 || voteBean.userVoteInfo==null) {
            return
        }

        // Clears the views added by an earlier bind, so rebinding a recycled holder does not stack
        // the option rows twice.
        viewBinding.openContent.removeAllViews()
        viewBinding.openContent.visibility = View.VISIBLE

        for (option in voteBean.options!!) {
            val view = PointProgressView(context)
            view.setData(option, voteBean.voteCount, voteBean.userVoteInfo!!.optionId)
            viewBinding.openContent.addView(view)
        }

    }
}
