/*
 * Pages through the "my post" vote list ten items at a time, and also changes the status of a
 * single posted vote. Loading shares a page counter and a loaded-data flag across calls. Success
 * either replaces or appends the view's list, and failure rolls the counter back. A status change
 * touches the view only after the server accepts it. Events 55, 56, 60 and 141 ask the view to
 * refresh.
 */
package com.sohu.businesslibrary.guessModel.iPersenter

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.guessModel.bean.PostPointStatusRequest
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.VoteResponseBody
import com.sohu.businesslibrary.guessModel.iView.PostVotesTabView
import com.sohu.businesslibrary.guessModel.net.PointInteractor
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import io.reactivex.disposables.Disposable

class PostVotesTabPresenter(mView: PostVotesTabView) :
    BasePresenter<PostVotesTabView, PointInteractor>(mView) {

    /**
     * Next page to request. It is reset to 1 by a refresh, advanced only by a non-empty result,
     * and restored to its earlier value when a request fails.
     */
    private var page = 1

    /**
     * Tells a failed refresh whether a list is already on screen. If so, it keeps that list and
     * toasts; if not, it shows the network-error state.
     */
    private var hasLoadedData = false

    override fun onEvent(event: BaseEvent?) {
        // Reload the list for these event types
        if (event?.eventType == 56 || event?.eventType == 55
            || event?.eventType == 60 || event?.eventType == 141
        ) {
            view.refresh()
        }
    }

    /**
     * Sends the new status for bean's voteId. Only a successful call makes the view update the
     * item at position, so a failed call leaves the list untouched and just shows a toast.
     */
    fun updateVoteStatus(bean: VoteBean, position: Int, status: Int) {
        val body = PostPointStatusRequest()
        body.voteId = bean.voteId
        body.status = status
        interactor.changePoint(body).subscribe(object : BaseResponseSubscriberX<String>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(responseBody: String?) {
                view.updateVoteItem(bean, position, status)
            }

            override fun onFailed(code: Int, message: String?, e: Throwable?) {
                showErrorMessage(message)
            }
        })
    }

    override fun createInteractor(controller: RXCallController?): PointInteractor {
        return PointInteractor(controller)
    }

    fun loadPostedVotes(refresh: Boolean) {
        // Captured before the refresh reset so onFailed can put the previous page back. For
        // example, if page is 4 and a refresh fails, page becomes 4 again rather than staying at
        // 1.
        val tempPage = page
        if (refresh) {
            page = 1
        }
        val requestBean = VoteRequestBean()
        requestBean.category = VoteRequestBean.CATEGORY_MY_POST
        requestBean.size = 10
        requestBean.page = page
        // Unlike the "mine" list, this passes no cursor item: paging rests only on the page number
        // in the request bean.
        interactor.loadPointList(requestBean).subscribe(object :
            BaseResponseSubscriberX<VoteResponseBody?>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(pointListData: VoteResponseBody?) {
                // The safe call yields null for a null body, so this branch covers both a missing
                // body and an empty list. That is why the non-null assertions below hold.
                if (pointListData?.list.isNullOrEmpty()) {
                    if (refresh) {
                        hasLoadedData = false
                        view.showEmpty()
                    } else {
                        view.showNoMoreData()
                    }
                } else {
                    // The page count moves forward only on a non-empty result, so repeated
                    // load-more calls after the end keep asking for the same page.
                    ++page
                    hasLoadedData = true
                    if (refresh) {
                        view.showVoteList(pointListData!!.list)
                    } else {
                        view.appendVoteList(pointListData!!.list)
                    }
                }
            }

            override fun onFailed(code: Int, message: String?, e: Throwable?) {
                // Every failure, refresh or load-more, restores the page number saved before the
                // call.
                page = tempPage
                if (refresh) {
                    if (hasLoadedData) {
                        view.refreshFail()
                        showErrorMessage(message)
                    } else {
                        view.showNetworkError()
                    }
                } else {
                    view.loadMoreFail()
                    showErrorMessage(message)
                }
            }
        })
    }

    fun showErrorMessage(message: String?) {
        if (message.isNullOrBlank()) {
            view.showToastMsg(R.string.network_no_or_weak)
        } else {
            view.showToastMsg(message)
        }
    }
}
