/*
 * Drives a paged vote list screen. loadVoteList asks PointInteractor for pages of ten and passes
 * each result to VotesTabView, which replaces the list, appends to it, or shows an empty or error
 * state. submitVote and loadVoteDetail each fetch one updated VoteBean that replaces a single row
 * by adapter position. The page counter and the hasData flag are shared across calls: a refresh
 * resets page, and the network callbacks advance or restore it. Certain event types ask the view
 * to refresh.
 */
package com.sohu.businesslibrary.guessModel.iPersenter

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.guessModel.bean.PointsRequest
import com.sohu.businesslibrary.guessModel.bean.PostPointRequest
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.VoteResponseBody
import com.sohu.businesslibrary.guessModel.iView.VotesTabView
import com.sohu.businesslibrary.guessModel.net.PointInteractor
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import io.reactivex.disposables.Disposable

/**
 * pvId is copied into the pvid field of every list request.
 */
class VotesTabPresenter(mView: VotesTabView, private val pvId: String) : BasePresenter<VotesTabView, PointInteractor>(mView) {

    /**
     * Next page to request; starts at 1 and advances only after a non-empty page arrives, so an
     * empty or failed load-more asks for the same page again.
     */
    private var page = 1
    /**
     * True once a non-empty page has been shown; it decides whether a failed refresh keeps the
     * list and shows a toast, or switches to the network-error state.
     */
    private var hasData : Boolean = false


    override fun onEvent(event: BaseEvent?) {
        // 以下事件触发列表刷新
        when (event?.eventType) {
            56 -> view.refresh()
            55 -> view.refresh()
            60 -> view.refresh()
            141 -> view.refresh()
        }
    }

    override fun createInteractor(controller: RXCallController?): PointInteractor {
        return PointInteractor(controller)
    }

    fun loadVoteList(isRefresh: Boolean, categoryId: Int) {

        // Saved before the refresh reset so a failed request can restore it. After two loaded
        // pages, page is 3; a refresh asks for page 1, and on failure page goes back to 3, so the
        // next load-more still asks for page 3.
        var lastTimePage = page

        if (isRefresh) {
            // 刷新操作时，page归位
            page = 1
        }

        val request = VoteRequestBean()
        request.category = categoryId
        request.size = 10
        request.page = page
        request.pvid = pvId
        interactor.loadPointList(request).subscribe(object : BaseResponseSubscriberX<VoteResponseBody>() {
            override fun onSuccess(t: VoteResponseBody?) {
                // A null body or an empty list counts as no data rather than a failure, so page is
                // not advanced.
                if (t != null && !t.list.isNullOrEmpty()) {
                    // 网络请求成功时, page自增
                    page++
                    hasData = true
                    if (isRefresh) {
                        // 刷新时
                        view.showVoteList(t.list)
                    } else {
                        // 加载更多时
                        view.appendVoteList(t.list)
                    }
                } else {
                    // An empty refresh clears hasData, so a later failed refresh shows the full
                    // network-error state.
                    if (isRefresh) {
                        //刷新
                        hasData = false
                        view.showEmpty()
                    } else {
                        //加载更多
                        view.showNoMoreData()
                    }
                }
            }

            override fun onFailed(code: Int, msg: String?, e: Throwable?) {
                page = lastTimePage
                if (isRefresh) {
                    // Rows already on screen stay visible; the whole page switches to network
                    // error only when nothing has been shown.
                    if (hasData) {
                        view.refreshFail()
                        showErrorMessage(msg)
                    } else {
                        view.showNetworkError()
                    }
                }else {
                    view.loadMoreFail()
                    showErrorMessage(msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                // Hands the subscription to the base presenter through addDisposable; the other
                // two requests do the same.
                addDisposable(d)
            }
        })
    }

    /**
     * Submits the chosen option for one vote. On success the returned bean supplies the detail
     * page URL and also replaces the row at adapterPosition; a null body does nothing.
     */
    fun submitVote(voteBean: VoteBean, optionId: Int, adapterPosition: Int) {
        val request = PostPointRequest()
        request.voteId = voteBean.voteId
        request.optionId = optionId
        interactor.postPoint(request).subscribe(object : BaseResponseSubscriberX<VoteBean>() {

            override fun onSuccess(t: VoteBean?) {
                if (t != null) {
                    val detailUrl = t.detailUrl
                    //竞猜成功, 打开网页详情
                    view.openDetailPage(detailUrl)
                    view.updateVoteItem(voteBean, t, adapterPosition)
                }
            }

            override fun onFailed(code: Int, msg: String?, e: Throwable?) {
                // Code -2 with a non-empty message shows the server text directly; every other
                // failure shows the generic vote-failed state.
                if (code == -2 && !msg.isNullOrEmpty()){
                    view.showToastMsg(msg)
                } else {
                    //竞猜失败
                    view.showVoteFailed()
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    /**
     * Re-fetches one vote by sending a one-element id list and replaces the row with the first
     * bean returned; an empty result or any failure leaves the row unchanged.
     */
    fun loadVoteDetail(voteBean: VoteBean, adapterPosition: Int) {
        val request = PointsRequest()
        request.voteIds = ArrayList<Int>()
        request.voteIds.add(voteBean.voteId)
        interactor.refreshPoints(request).subscribe(object : BaseResponseSubscriberX<MutableList<VoteBean>>() {
            override fun onSuccess(t: MutableList<VoteBean>) {
                if (!t.isNullOrEmpty()) {
                    view.updateVoteItem(voteBean, t[0], adapterPosition)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
                //失败时不做处理
            }
        })
    }

    /**
     * Falls back to the string resource when the message is null, empty or whitespace, so the user
     * always gets a toast.
     */
    fun showErrorMessage(errorMessage: String?) {
        if (errorMessage.isNullOrBlank()) {
            view.showToastMsg(R.string.network_no_or_weak)
        } else {
            view.showToastMsg(errorMessage)
        }
    }
}
