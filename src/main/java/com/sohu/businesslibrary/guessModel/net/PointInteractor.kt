/*
 * Wraps PointManager calls for the vote feature in observables that run the request on the io
 * scheduler, deliver results on the Android main thread and unsubscribe on io. Presenters can
 * therefore touch views directly in their callbacks. loadMyPointList also post-processes each page
 * to mark which items start a new day. uploadPic builds the multipart bodies before calling
 * PointManager.
 */
package com.sohu.businesslibrary.guessModel.net

import com.alibaba.fastjson.JSON
import com.sohu.businesslibrary.guessModel.bean.CommunityListResponseBody
import com.sohu.businesslibrary.guessModel.bean.PointsRequest
import com.sohu.businesslibrary.guessModel.bean.PostPointRequest
import com.sohu.businesslibrary.guessModel.bean.PostPointStatusRequest
import com.sohu.businesslibrary.guessModel.bean.PublishSuccessBody
import com.sohu.businesslibrary.guessModel.bean.PublishVoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.UploadPicResponseBody
import com.sohu.businesslibrary.guessModel.bean.VoteBean
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean
import com.sohu.businesslibrary.guessModel.bean.VoteResponseBody
import com.sohu.commonLib.base.mvp.BaseInteractor
import com.sohu.commonLib.bean.base.BaseResponse
import com.sohu.commonLib.bean.request.CommonRequest
import com.sohu.commonLib.constant.Constants
import com.sohu.commonLib.net.RXCallController
import com.sohu.commonLib.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.http.Body

class PointInteractor(controller: RXCallController?) :
    BaseInteractor(controller) {

    /**
     * Sends a status change for a vote and delivers the string payload of the reply.
     */
    fun changePoint(@Body pointRequest: PostPointStatusRequest): Observable<BaseResponse<String>> {
        return PointManager.postPointStatus(pointRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 竞猜对应的圈子列表
     */
    fun getCommunities(): Observable<BaseResponse<CommunityListResponseBody>> {
        // A default CommonRequest is the whole request; the caller passes no parameters.
        val commonRequest: CommonRequest = CommonRequest()
        return PointManager.getCommunityList(commonRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 竞猜
     */
    fun loadMyPointList(@Body pointRequestBean: VoteRequestBean, lastVoteBean: VoteBean?): Observable<BaseResponse<VoteResponseBody>> {
        // The beans in the response are modified in place, and the same response object is passed
        // downstream.
        return PointManager.postVote(pointRequestBean).map { t ->
            if (t.data != null && t.data.list != null) {
                val list = t.data.list
                //计算showTime
                var lastBean = lastVoteBean
                for (i in list.indices) {
                    val voteBean = list[i]
                    // An item whose vote falls on the same day as the previous item gets showTime
                    // -1; otherwise it gets its own vote time. With lastVoteBean null and vote
                    // days A, A, B, showTime becomes A's time, -1, then B's time.
                    if (lastBean != null && voteBean != null && voteBean.userVoteInfo != null &&
                            lastBean.userVoteInfo != null && TimeUtil.isSameDay(voteBean.userVoteInfo.voteTime, lastBean.userVoteInfo.voteTime)) {
                        voteBean.showTime = -1L
                    } else {
                        // An item without userVoteInfo keeps the showTime it already had, and the
                        // item after it always starts a new day.
                        if (voteBean.userVoteInfo != null) {
                            voteBean.showTime = voteBean.userVoteInfo.voteTime
                        }
                    }
                    // lastBean moves to every item, including items without vote info.
                    lastBean = list[i]
                }
            }
            t
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
    }

    /**
     * 竞猜
     */
    fun loadPointList(@Body pointRequestBean: VoteRequestBean): Observable<BaseResponse<VoteResponseBody>> {
        // Makes the same PointManager.postVote call as loadMyPointList, without the day grouping.
        return PointManager.postVote(pointRequestBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 投票提交
     */
    fun postPoint(@Body pointRequest: PostPointRequest): Observable<BaseResponse<VoteBean>> {
        // Emits the updated VoteBean that submitVote uses for the detail URL and the row update.
        return PointManager.postPoint(pointRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 发布竞猜
     */
    fun publishVote(@Body publishRequest: PublishVoteRequestBean): Observable<BaseResponse<PublishSuccessBody>?> {
        return PointManager.publishVote(publishRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
    }

    /**
     * 批量进行竞猜状态刷新
     */
    fun refreshPoints(@Body pointRequestBean: PointsRequest): Observable<BaseResponse<MutableList<VoteBean>>> {
        // Takes any number of vote ids in one request; loadVoteDetail sends just one.
        return PointManager.getPoints(pointRequestBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    fun uploadPic(byteArray: ByteArray): Observable<BaseResponse<UploadPicResponseBody>> {
        val uploadRequest : CommonRequest = CommonRequest()
        val dataResponseJSon = JSON.toJSONString(uploadRequest)
        val br = RequestBody.create(Constants.JSON_MEDIA_TYPE, dataResponseJSon)
        val body = RequestBody.create("image/*".toMediaTypeOrNull(), byteArray)
        // observeOn comes before subscribeOn here, but the threading matches the other methods
        // because subscribeOn applies to the source wherever it is placed.
        return PointManager.uploadPic(br, body).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
    }

}
