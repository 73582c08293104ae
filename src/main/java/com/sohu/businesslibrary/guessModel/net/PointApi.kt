/*
 * Declares the Retrofit endpoints of the vote feature. Each is a POST whose body is serialized
 * from a request bean, and each reply arrives wrapped in BaseResponse inside an RxJava Observable.
 * The paths begin with a slash, so Retrofit resolves them against the host of its base URL and
 * drops any path segments that base URL has. Three replies are declared nullable at the
 * BaseResponse level.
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
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface PointApi {

    /**
     * 竞猜列表
     */
    @POST("/api/vote/list")
    fun getVoteList(@Body request: VoteRequestBean): Observable<BaseResponse<VoteResponseBody>>


    /**
     * 竞猜详情
     */
    @POST("/api/vote/details")
    fun getVoteDetails(@Body pointRequestBean: com.sohu.businesslibrary.guessModel.bean.PointsRequest): Observable<BaseResponse<MutableList<VoteBean>>?>

    /**
     * 竞猜对应的圈子列表
     */
    @POST("/api/vote/communities")
    fun getCommunities(@Body pointRequestBean: CommonRequest): Observable<BaseResponse<CommunityListResponseBody>>

    /**
     * 竞猜提交
     */
    @POST("/api/vote/vote")
    fun postVote(@Body pointRequest: PostPointRequest): Observable<BaseResponse<VoteBean>?>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/vote/pic/upload")
    fun uploadPic(@Part("data") json:RequestBody?,
                  @Part("pic\"; filename=\"picture.jpg") pic : RequestBody?): Observable<BaseResponse<UploadPicResponseBody>>

    /**
     * 竞猜状态修改
     */
    @POST("/api/vote/manage")
    fun changePointStatus(@Body pointRequest: PostPointStatusRequest): Observable<BaseResponse<String>>

    /**
     * 发布竞猜
     */
    @POST("/api/vote/publish")
    fun publishVote(@Body publishRequestBean: PublishVoteRequestBean): Observable<BaseResponse<PublishSuccessBody>?>

}
