package com.sohu.businesslibrary.commonLib.net.follow;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.FollowListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 关注相关接口
 */
public interface FollowNetApi {

    /**
     * 查询关注的最新列表接口
     */
    @POST("follow/newest")
    Observable<BaseResponse<List<AuthorInfoBean>>> queryNewest(@Body CommonRequest request);
    /**
     * 查询关注的状态接口
     */

    @POST("follow/status")
    Observable<BaseResponse<FollowStatusInfoBean>> queryStatus(@Body FollowRequest request);

    /**
     * 关注接口
     */

    @POST("follow")
    Observable<BaseResponse<String>> follow(@Body FollowRequest request);

    /**
     * 获取关注列表接口
     */
    @POST("follow/list")
    Observable<BaseResponse< List<AuthorInfoBean>>> queryList(@Body FollowListRequest request);
}
