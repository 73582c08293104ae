/*
 * The contract VotesTabPresenter drives: list replace and append results, empty, no-more and
 * network-error states, vote submission outcomes and single-row replacement.
 */
package com.sohu.businesslibrary.guessModel.iView

import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.commonLib.base.mvp.BaseView

interface VotesTabView : BaseView {

    /**
     * 展示进度
     */
    fun showLoading()

    /**
     * 刷新数据
     */
    fun refresh()

    /**
     * 页面跳转
     */
    fun openDetailPage(detailUrl :String)

    /**
     *  展示网络错误
     */
    fun showNetworkError()

    /**
     * 展示没有更多数据
     */
    fun showNoMoreData()

    /**
     * 展示没有网络数据
     */
    fun showEmpty()

    /**
     * 竞猜失败
     */
    fun showVoteFailed()

    /**
     * 更新竞猜列表
     */
    fun showVoteList(list: List<VoteBean>)

    /**
     * 加载更多
     */
    fun appendVoteList(list: List<VoteBean>)

    /**
     * 请求失败
     */
    fun loadMoreFail()

    fun refreshFail()

    /**
     * Swaps oldBean for newBean at adapterPosition; VotesTabPresenter calls it after a vote
     * submission and after a detail re-fetch.
     */
    fun updateVoteItem(oldBean: VoteBean, newBean: VoteBean, adapterPosition: Int)

    /**
     * Takes a string resource id; the String overload shows the text as given.
     */
    fun showToastMsg(stringId: Int)

    fun showToastMsg(msg: String)
}
