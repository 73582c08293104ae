/*
 * Pages through the "mine" vote list ten items at a time and sends each result to MyVotesTabView,
 * which either replaces the list or appends to it. Three fields are shared between calls: the page
 * counter, a flag for whether any page has loaded, and the last item received. The interactor gets
 * that last item as a cursor along with the page number. Events 55 and 56 only ask the view to
 * refresh.
 */
package com.sohu.businesslibrary.guessModel.iPersenter

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.VoteResponseBody
import com.sohu.businesslibrary.guessModel.iView.MyVotesTabView
import com.sohu.businesslibrary.guessModel.net.PointInteractor
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import io.reactivex.disposables.Disposable

class MyVotesTabPresenter(mView: MyVotesTabView) :
    BasePresenter<MyVotesTabView, PointInteractor>(mView) {

    /**
     * Next page to request. It starts at 1, moves forward only after a non-empty page arrives, and
     * goes back to its earlier value when a request fails.
     */
    private var page = 1

    /**
     * Set once a non-empty page has been shown. On a failed refresh it decides between keeping the
     * list with a toast and showing the full network-error state.
     */
    private var hasLoadedData = false

    /**
     * Last item of the latest non-empty page, passed to loadMyPointList with page. A refresh
     * clears it to null.
     */
    private var lastVote: VoteBean? = null

    override fun onEvent(event: BaseEvent?) {
        // Reload the list for these event types
        if (event?.eventType == 56 || event?.eventType == 55) {
            view.refresh()
        }
    }

    override fun createInteractor(controller: RXCallController?): PointInteractor {
        return PointInteractor(controller)
    }

    fun loadMyVotes(refresh: Boolean) {
        // Saved before the reset so onFailed can roll back. For example, if page is 3 and a
        // refresh fails, page returns to 3, and the next load-more asks for page 3 instead of 2.
        val tempPage = page
        if (refresh) {
            page = 1
            lastVote = null
        }
        val requestBean = VoteRequestBean()
        requestBean.category = VoteRequestBean.CATEGORY_MINE
        requestBean.size = 10
        requestBean.page = page
        interactor.loadMyPointList(requestBean, lastVote).subscribe(object :
            BaseResponseSubscriberX<VoteResponseBody>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(pointListData: VoteResponseBody?) {
                // A null body and an empty list are handled the same way. Refresh shows the empty
                // state and load-more shows no-more-data, and page is left unchanged in both
                // cases.
                if (pointListData != null && pointListData.list.isNotEmpty()) {
                    ++page
                    hasLoadedData = true
                    if (refresh) {
                        view.showVoteList(pointListData.list)
                    } else {
                        view.appendVoteList(pointListData.list)
                    }
                    // Updated only after a non-empty page, so the next load-more sends the final
                    // item of the page just received.
                    lastVote = pointListData.list.last()
                } else {
                    if (refresh) {
                        hasLoadedData = false
                        view.showEmpty()
                    } else {
                        view.showNoMoreData()
                    }
                }
            }

            override fun onFailed(code: Int, message: String?, e: Throwable?) {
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

            override fun onTokenOverdue(message: String?) {
                // The base handling runs first, then the message is toasted like any other
                // failure.
                super.onTokenOverdue(message)
                showErrorMessage(message)
            }
        })
    }

    /**
     * A null, empty or whitespace-only message falls back to the generic network string resource.
     */
    fun showErrorMessage(message: String?) {
        if (message.isNullOrBlank()) {
            view.showToastMsg(R.string.network_no_or_weak)
        } else {
            view.showToastMsg(message)
        }
    }
}
