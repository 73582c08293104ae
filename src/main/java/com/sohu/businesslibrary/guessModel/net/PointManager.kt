/*
 * Forwards each guess-post request (status change, community list, post list, voting, publishing,
 * post details and picture upload) to the matching PointApi method and returns that Observable
 * unchanged. No scheduling, mapping or error handling happens here, so callers choose threads and
 * handle failures.
 */
package com.sohu.businesslibrary.guessModel.net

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
import com.sohu.commonLib.bean.base.BaseResponse
import com.sohu.commonLib.bean.request.CommonRequest
import com.sohu.commonLib.net.RetrofitClientX
import com.sohu.commonLib.utils.ServerHost
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Part

/**
 * 竞猜帖 增删改查
 */
object PointManager {
    /**
     * A getter with no backing field, so every access asks RetrofitClientX for the default
     * Retrofit bound to ServerHost.apiUrl and creates a new PointApi proxy.
     */
    private val api: PointApi
        get() = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl)
                .create(PointApi::class.java)

    /**
     * 更新竞猜帖状态
     */
    fun postPointStatus(@Body request: PostPointStatusRequest): Observable<BaseResponse<String>> {
        return api.changePointStatus(request)
    }

    /**
     * 获取所有社区
     */
    fun getCommunityList(@Body request: CommonRequest): Observable<BaseResponse<CommunityListResponseBody>> {
        return api.getCommunities(request)
    }

    /**
     * 查询帖子列表
     */
    fun postVote(@Body pointRequestBean: VoteRequestBean): Observable<BaseResponse<VoteResponseBody>> {
        // Despite its name, this method reads the post list through getVoteList. It does not
        // submit a vote.
        return api.getVoteList(pointRequestBean)
    }

    /**
     * 使用实体body
     */
    fun postPoint(@Body request: PostPointRequest): Observable<BaseResponse<VoteBean>> {
        // Submits a PostPointRequest through PointApi.postVote and emits the resulting VoteBean.
        return api.postVote(request)
    }

    /**
     * 使用实体body
     */
    fun publishVote(@Body request: PublishVoteRequestBean): Observable<BaseResponse<PublishSuccessBody>> {
        return api.publishVote(request)
    }


    /**
     * 查询帖子详情
     */
    fun getPoints(@Body pointRequestBean: PointsRequest): Observable<BaseResponse<List<VoteBean>>> {
        // Emits a list of VoteBean even though it is named for one post's details.
        return api.getVoteDetails(pointRequestBean)
    }

    /**
     * 上传图片
     */
    fun uploadPic(@Part data: RequestBody, @Part pic: RequestBody): Observable<BaseResponse<UploadPicResponseBody>> {
        // Both parts are passed on in the same order: data first, then pic.
        return api.uploadPic(data, pic)
    }
}
