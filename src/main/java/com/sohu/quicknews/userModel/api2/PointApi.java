package com.sohu.quicknews.userModel.api2;

import c.c.o;

import com.sohu.quicknews.articleModel.bean.BaseRewardInfo;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.RedPackResponseBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.TaskRewarfBean;
import com.sohu.quicknews.articleModel.bean.WithdrawRules;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.UserBaseBean;
import com.sohu.quicknews.userModel.bean.UserBaseHttpsBean;
import com.sohu.quicknews.userModel.bean.WithDrawRulesRequestBean;

import io.reactivex.Observable;

/**
 * The return types mix two BaseResponse classes with the same simple name. getWithdrawRules uses
 * the commonLib one and the rest use the quicknews one.
 */
public interface PointApi {

    @o(a = "point/taskBehavior")
    Observable<BaseResponse<TaskRewarfBean>> reportTaskBehavior(@c.c.a_2 TaskInfoBean bean);

    @o(a = "point/getRewardRules")
    Observable<BaseResponse<BaseRewardInfo>> getRewardRules(@c.c.a_2 UserBaseBean bean);

    @o(a = "point/getRedPackInfo")
    Observable<BaseResponse<RedPackResponseBean>> getRedPackInfo(@c.c.a_2 UserBaseHttpsBean bean);

    /**
     * The path ends in "New" but the method name does not, so search by path when tracing this
     * call.
     */
    @o(a = "point/getWithdrawRulesNew")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<WithdrawRules>> getWithdrawRules(@c.c.a_2 WithDrawRulesRequestBean bean);

    @o(a = "point/effectiveRead")
    Observable<BaseResponse<EffectiveReadResponseBean>> reportEffectiveRead(@c.c.a_2 TaskInfoBean bean);
}
