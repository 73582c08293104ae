/*
 * Callbacks for a paged vote list screen: replacing and appending rows, empty, no-more and error
 * states, toasts, and a refresh.
 */
package com.sohu.businesslibrary.guessModel.iView

import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.base.mvp.BaseView

interface MyVotesTabView : BaseView {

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
}
