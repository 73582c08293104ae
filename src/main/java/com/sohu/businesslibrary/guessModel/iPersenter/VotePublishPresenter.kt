/*
 * Backs the vote-publishing screen with three independent requests: fetching the community list,
 * publishing a vote, and uploading one picture. Publishing and uploading each show progress before
 * the request and hide it in both outcomes. Every failure path goes through showErrorMessage,
 * except the single publish error code that has its own string. No event type triggers any action
 * here.
 */
package com.sohu.businesslibrary.guessModel.iPersenter

import android.text.TextUtils
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.guessModel.bean.CommunityListResponseBody
import com.sohu.businesslibrary.guessModel.bean.PublishSuccessBody
import com.sohu.businesslibrary.guessModel.bean.PublishVoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.UploadPicResponseBody
import com.sohu.businesslibrary.guessModel.iView.VotePublishView
import com.sohu.businesslibrary.guessModel.net.PointInteractor
import com.sohu.commonLib.base.mvp.BasePresenter
import com.sohu.commonLib.event.BaseEvent
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.net.base.BaseResponseSubscriberX
import io.reactivex.disposables.Disposable

class VotePublishPresenter(mView: VotePublishView) :
    BasePresenter<VotePublishView, PointInteractor>(mView) {
    override fun onEvent(event: BaseEvent?) {

    }

    override fun createInteractor(controller: RXCallController?): PointInteractor {
        return PointInteractor(controller)
    }

    fun loadCommunities() {
        interactor.getCommunities().subscribe(object : BaseResponseSubscriberX<CommunityListResponseBody?>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(responseBody: CommunityListResponseBody?) {
                // A successful call with no communities counts as a failure. Unlike onFailed, it
                // shows no toast.
                if (responseBody?.communities == null) {
                    view.getCommunityListFailed()
                } else {
                    view.getCommunityListSuccess(responseBody)
                }
            }

            override fun onFailed(code: Int, message: String?, e: Throwable?) {
                view.getCommunityListFailed()
                showErrorMessage(message)
            }
        })
    }

    fun publishVote(body: PublishVoteRequestBean?) {
        // Returns before showProgress, so a null body never leaves a progress indicator on screen.
        if (body == null) {
            return
        }
        view.showProgress()
        interactor.publishVote(body).subscribe(object : BaseResponseSubscriberX<PublishSuccessBody?>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(responseBody: PublishSuccessBody?) {
                view.hideProgress()
                view.showToastMsg(R.string.str_publish_success)
                // The voteId is null when the response body is null, and it is passed to the view
                // as it is.
                view.publishSuccess(responseBody?.voteId)
            }

            override fun onFailed(code: Int, message: String?, e: Throwable?) {
                // Progress is hidden and publishFailed is called for every failure code before the
                // message is chosen.
                view.hideProgress()
                view.publishFailed()
                // This code gets its own toast instead of the server message
                if (code == 101103) {
                    view.showToastMsg(R.string.str_unbind_phone)
                } else {
                    showErrorMessage(message)
                }
            }
        })
    }

    fun showErrorMessage(message: String?) {
        // A null or blank message is replaced by the generic network string resource.
        if (message.isNullOrBlank()) {
            view.showToastMsg(R.string.network_no_or_weak)
        } else {
            view.showToastMsg(message)
        }
    }

    /**
     * position names the picture slot. It is passed back unchanged in both the success and the
     * failure callbacks so the view can update the right slot.
     */
    fun uploadPic(position: Int, bytes: ByteArray?) {
        // A null byte array returns at once, with no progress shown and no callback.
        if (bytes == null) {
            return
        }
        view.showProgress()
        interactor.uploadPic(bytes).subscribe(object :
            BaseResponseSubscriberX<UploadPicResponseBody?>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(responseBody: UploadPicResponseBody?) {
                view.hideProgress()
                // A reply with no body or an empty cdnUrl is treated as a failed upload even
                // though the request itself succeeded.
                if (responseBody == null || TextUtils.isEmpty(responseBody.cdnUrl)) {
                    view.showToastMsg(R.string.str_upload_pic_fail)
                    view.uploadPicFailed(position)
                } else {
                    view.uploadPicSuccess(position, responseBody.cdnUrl)
                }
            }

            override fun onFailed(code: Int, message: String?, e: Throwable?) {
                view.hideProgress()
                // The toast comes before uploadPicFailed, and hideProgress runs first in both
                // outcomes.
                showErrorMessage(message)
                view.uploadPicFailed(position)
            }
        })
    }
}
