/*
 * Wraps home-screen network calls as Observables for a caller to subscribe to. Each method makes a
 * fresh request object and passes it to a singleton manager, DefaultHttpManager or
 * UserModelNetManager. It then chains H5 and l7 with Schedulers.d() and Z3 with
 * AndroidSchedulers.mainThread(), and returns the result without subscribing. The RXCallController
 * given to the constructor is handed only to BaseInteractor.
 */
package com.sohu.businesslibrary.homeModel.iInteractor;

import com.sohu.businesslibrary.articleModel.bean.request.TaskRequest;
import com.sohu.businesslibrary.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.businesslibrary.commonLib.bean.PrivacyAgreeResponse;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.businesslibrary.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeInteractor extends BaseInteractor {

    public HomeInteractor(RXCallController requestController){
        super(requestController);
    }
    /**
     * 获取半屏浮层广告
     */
    public Observable<BaseResponse<HalfScreenFloatAdBean>> getHalfScreenFloatAd() {
        // The CommonRequest is sent with no fields set here. Z3 comes last in this chain, after H5
        // and l7.
        return DefaultHttpManager.getInstance().getHalfScreenFloatAd(new CommonRequest()).H5(Schedulers.d()).
                l7(Schedulers.d()).Z3(AndroidSchedulers.mainThread());
    }

    /**
     * 获取隐私协议框信息
     */
    public Observable<BaseResponse<PrivacyAgreeResponse>> getPrivacyAgreement() {
        return DefaultHttpManager.getInstance().getPrivacyAgreement(new CommonRequest()).H5(Schedulers.d()).
                l7(Schedulers.d()).Z3(AndroidSchedulers.mainThread());
    }


    /**
     * 首页获取待领取奖励信息
     */
    public Observable<com.sohu.commonLib.bean.BaseResponse<RewardNoticeBean>> getRewardNotice(){
        // Returns com.sohu.commonLib.bean.BaseResponse, a different class from the
        // bean.base.BaseResponse that the other methods use. Here Z3 is chained before H5 and l7,
        // the reverse of getHalfScreenFloatAd.
        TaskRequest request = new TaskRequest();
        return UserModelNetManager.getInstance().getRewardNotice(request).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 获取任务奖励提示框数据
     * 主页弹框
     */
    public Observable<BaseResponse<WithdrawTaskRewardBean>> getWithdrawTaskReward() {
        // Same call order as getHalfScreenFloatAd: H5, then l7, then Z3 last.
        return DefaultHttpManager.getInstance().getWithdrawTaskReward(new CommonRequest()).H5(Schedulers.d()).
                l7(Schedulers.d()).Z3(AndroidSchedulers.mainThread());
    }

    /**
     * 请求用户数据
     */
    public Observable<BaseResponse<UserEntity>> getUserInfo() {
        // Follows getRewardNotice's order, with Z3 first, but uses a plain CommonRequest.
        return UserModelNetManager.getInstance().getUserInfo(new CommonRequest()).
                Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
}
