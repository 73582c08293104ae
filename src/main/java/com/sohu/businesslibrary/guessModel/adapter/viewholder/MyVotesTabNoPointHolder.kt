/*
 * Used for rows that have no option area. bindContent only keeps openContent hidden, which
 * bindVote has already done.
 */
package com.sohu.businesslibrary.guessModel.adapter.viewholder

import android.view.View
import com.sohu.businesslibrary.databinding.ItemMyvotesBaseBinding
import com.sohu.businesslibrary.guessModel.bean.VoteBean

class MyVotesTabNoPointHolder(private val viewBind: ItemMyvotesBaseBinding) :
    MyVotesTabBasePointHolder(viewBind) {

    override fun bindContent(voteBean: VoteBean) {
        viewBinding.openContent.visibility = View.GONE

    }
}
