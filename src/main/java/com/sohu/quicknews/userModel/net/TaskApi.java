package com.sohu.quicknews.userModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.quicknews.taskCenterModel.bean.UserPatchSignBean;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.PatchCardDescBean;
import com.sohu.quicknews.userModel.bean.Reward;

import io.reactivex.z;

/**
 * Task endpoints reached through AccountNetManager. usePatchCard and doCompensateSign use
 * commonLib.bean.BaseResponse, while bindInviteCode uses base.BaseResponse, so their responses map
 * to different wrapper classes.
 */
public interface TaskApi {
    /**
     * 使用补签卡
     *
     * @param request
     * @return
     */
    @o(a = "/point/useCompensateSignCard")
    z<com.sohu.commonLib.bean.BaseResponse<PatchCardDescBean>> usePatchCard(@a_2 UserPatchSignBean request);
    /**
     * 填写邀请码领取奖励
     *
     * @param request
     * @return
     */
    @o(a = "point/bindInviteCode")
    z<BaseResponse<Reward>> bindInviteCode(@a_2 BindInviteCodeRequest request);

    /**
     * 再次补签
     *
     * @param request
     * @return
     */
    @o(a = "/point/doCompensateSign")
    z<com.sohu.commonLib.bean.BaseResponse<GetSignInfoBean>> doCompensateSign(@a_2 UserPatchSignBean request);
}
