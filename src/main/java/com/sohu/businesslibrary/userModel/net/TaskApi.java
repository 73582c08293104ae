/*
 * Retrofit calls for sign-card compensation and invite-code binding, each a POST with a JSON body.
 * The compensation calls use the imported commonLib.bean.BaseResponse, while bindInviteCode uses
 * commonLib.bean.base.BaseResponse.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.taskCenterModel.bean.UserPatchSignBean;
import com.sohu.businesslibrary.userModel.bean.BindInviteCodeRequest;
import com.sohu.businesslibrary.userModel.bean.GetSignInfoBean;
import com.sohu.businesslibrary.userModel.bean.PatchCardDescBean;
import com.sohu.businesslibrary.userModel.bean.Reward;
import com.sohu.commonLib.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TaskApi {

    //使用补签卡
    @POST(value = "/point/useCompensateSignCard")
    Observable<BaseResponse<PatchCardDescBean>> useCompensateSignCard(@Body UserPatchSignBean userPatchSignBean);

    //补签 接口
    @POST(value = "/point/doCompensateSign")
    Observable<BaseResponse<GetSignInfoBean>> doCompensateSign(@Body UserPatchSignBean userPatchSignBean);

    //绑定邀请码
    @POST(value="point/bindInviteCode")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<Reward>> bindInviteCode(@Body BindInviteCodeRequest inviteCodeRequest);

}
