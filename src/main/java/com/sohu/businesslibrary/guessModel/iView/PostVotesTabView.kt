/*
 * Callbacks for a paged vote list screen with toasts and refresh. Unlike VotesTabView,
 * updateVoteItem receives an option id rather than a replacement VoteBean.
 */
package com.sohu.businesslibrary.guessModel.iView

import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.base.mvp.BaseView

interface PostVotesTabView : BaseView {

    fun showVoteList(list: List<VoteBean>)
    fun appendVoteList(list: List<VoteBean>)
    fun showNetworkError()
    fun showNoMoreData()

    fun loadMoreFail()
    fun refreshFail()

    fun showEmpty()

    fun showToastMsg(msg: String)

    fun showToastMsg(strId: Int)

    fun refresh()

    fun updateVoteItem(voteBean: VoteBean, optionId: Int, adapterPosition: Int)

}
