/*
 * Retrofit service for point tasks: reporting task behaviour and effective reads, and fetching
 * reward, red packet and withdrawal rules, each as a POST with a JSON body bean. The paths carry
 * no leading slash, so Retrofit resolves them under the base URL's path rather than from the host
 * root.
 */
package com.sohu.quicknews.userModel.api2;

import retrofit2.http.POST;
import retrofit2.http.Body;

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

public interface PointApi {

    @POST(value = "point/taskBehavior")
    Observable<BaseResponse<TaskRewarfBean>> reportTaskBehavior(@Body TaskInfoBean bean);

    @POST(value = "point/getRewardRules")
    Observable<BaseResponse<BaseRewardInfo>> getRewardRules(@Body UserBaseBean bean);

    @POST(value = "point/getRedPackInfo")
    Observable<BaseResponse<RedPackResponseBean>> getRedPackInfo(@Body UserBaseHttpsBean bean);

    /**
     * Unlike the other calls here, this response is wrapped in the commonLib.bean.base
     * BaseResponse, so callers must parse it with that type.
     */
    @POST(value = "point/getWithdrawRulesNew")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<WithdrawRules>> getWithdrawRules(@Body WithDrawRulesRequestBean bean);

    @POST(value = "point/effectiveRead")
    Observable<BaseResponse<EffectiveReadResponseBean>> reportEffectiveRead(@Body TaskInfoBean bean);
}
