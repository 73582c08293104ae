/*
 * Declares the Retrofit POST calls for using a make-up sign card, binding an invite code to claim
 * a reward, and signing again with a card, each emitting its response as an Observable. Paths that
 * start with a slash resolve from the host root, while "point/bindInviteCode" resolves relative to
 * the base URL's path. bindInviteCode's response uses the BaseResponse from the base package, and
 * the other two use the one from commonLib.bean.
 */
package com.sohu.quicknews.userModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.quicknews.taskCenterModel.bean.UserPatchSignBean;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.PatchCardDescBean;
import com.sohu.quicknews.userModel.bean.Reward;

import io.reactivex.Observable;

public interface TaskApi {
    /**
     * 使用补签卡
     *
     * @param request
     * @return
     */
    @POST(value = "/point/useCompensateSignCard")
    Observable<com.sohu.commonLib.bean.BaseResponse<PatchCardDescBean>> usePatchCard(@Body UserPatchSignBean request);
    /**
     * 填写邀请码领取奖励
     *
     * @param request
     * @return
     */
    @POST(value = "point/bindInviteCode")
    Observable<BaseResponse<Reward>> bindInviteCode(@Body BindInviteCodeRequest request);

    /**
     * 再次补签
     *
     * @param request
     * @return
     */
    @POST(value = "/point/doCompensateSign")
    Observable<com.sohu.commonLib.bean.BaseResponse<GetSignInfoBean>> doCompensateSign(@Body UserPatchSignBean request);
}
