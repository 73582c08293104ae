/*
 * Backs the followed-authors list. loadFollowList fetches pages through the interactor and routes
 * the results to the refresh, append, empty or error views, while toggleFollow flips one author's
 * follow state. Every subscription hands its Disposable to addDisposable. The page and hasMore
 * fields carry state between loadFollowList calls, so a call with refresh false continues from the
 * page after the last non-empty result. A successful toggle changes the bean itself, redraws its
 * row and broadcasts the new status.
 */
package com.sohu.businesslibrary.authorModel.presenter

import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.authorModel.iView.AuthorFollowedListView
import com.sohu.businesslibrary.authorModel.interactor.AuthorFollowedListInteractor
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean
import com.sohu.businesslibrary.commonLib.bean.request.FollowListRequest
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import io.reactivex.disposables.Disposable

class AuthorFollowedListPresenter (view: AuthorFollowedListView) : BasePresenter<AuthorFollowedListView, AuthorFollowedListInteractor>(view){
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-empty page,
     * so an empty or failed page is requested again next time.
     */
    private var page = 1
    /**
     * True once any page has returned data and false after an empty refresh. On a failed refresh
     * it decides between an inline failure and the full network-error state.
     */
    private var hasMore=false

    override fun onEvent(event: BaseEvent?) {
    }

    override fun createInteractor(
        callController: RXCallController?
    ): AuthorFollowedListInteractor {
        return AuthorFollowedListInteractor(callController)
    }

    fun toggleFollow(itemPosition:Int, authorInfo:AuthorInfoBean) {
        val authorId = authorInfo.id
        // 2：取消关注，1：关注
        val optType =
            if (authorInfo.isFollowStatus) 2 else 1
        val request = FollowRequest()
        request.accountId = authorId
        request.optType = optType
        interactor.postFollow(request)
            .subscribe(object : BaseResponseSubscriberX<String?>() {

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(s: String?) {
                    view.hideProgress()
                    if (authorInfo.isFollowStatus) {
                        view.showToastMsg(R.string.unfollow_success)
                    } else {
                        view.showToastMsg(R.string.followed_success)
                    }
                    // The toast above reads the old status, so the flip must come after it. The
                    // row redraw and the broadcast both then see the new value.
                    authorInfo.isFollowStatus = !authorInfo.isFollowStatus
                    view.notifyItemChanged(itemPosition)
                    //通知其它页面回写
                    AuthorDetailPresenter.Companion.postFollowStatusEvent(
                        authorInfo.id,
                        authorInfo.isFollowStatus,
                        false
                    )
                }

                override fun onFailed(errorCode: Int, msg: String?, ex: Throwable?) {
                    // Error code -100 gets a message specific to the attempted action. Any other
                    // code shows the server message, or the generic fallback, through
                    // showErrorMsg.
                    if (errorCode == -100) {
                        if (authorInfo.isFollowStatus) {
                            view.showToastMsg(R.string.unfollowed_fail)
                        } else {
                            view.showToastMsg(R.string.followed_fail)
                        }
                    } else {
                        showErrorMsg(msg)
                    }
                    view.hideProgress()
                }
            })
    }

    fun loadFollowList(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        val followListRequest = FollowListRequest()
        followListRequest.page = page
        interactor.getFollowedList(followListRequest)
            .subscribe(object :BaseResponseSubscriberX<List<AuthorInfoBean>>(){
                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onSuccess(authorInfoList: List<AuthorInfoBean>?) {
                    if (authorInfoList == null || authorInfoList!!.isEmpty()) {
                        if (refresh) {
                            //首次请求数据为空，显示空页面
                            hasMore = false
                            view.showEmpty()
                        } else {
                            //加载更多数据为空，展示没有更多数据的footer
                            view.showNoMore()
                        }

                    } else {
                        // For example, a refresh loads page 1 and page becomes 2, so the next
                        // load-more requests page 2.
                        page++
                        hasMore = true
                        if (refresh) {
                            view.refreshList(authorInfoList)
                        } else {
                            view.appendList(authorInfoList)
                        }
                    }
                }

                override fun onFailed(errorCode:Int, msg:String?, ex:Throwable?) {
                    if (refresh) {
                        // True hasMore means data was loaded before, so the view gets refreshFail
                        // plus a toast. Otherwise the full network-error state is shown.
                        if (hasMore) {
                            view.refreshFail()
                            showErrorMsg(msg)
                        } else {
                            view.showNetworkError()
                        }
                    } else {
                        view.loadMoreFail()
                        showErrorMsg(msg)
                    }
                }
            })
    }

    /**
     * A null or blank message falls back to the generic weak-network string resource.
     */
    fun showErrorMsg(msg:String?){
        if (msg.isNullOrBlank()) {
            view.showToastMsg(R.string.network_no_or_weak)
        } else {
            view.showToastMsg(msg)
        }
    }
}
