package com.sohu.quicknews.homeModel.a;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetUserInfoRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.net.redpacket.RedPacketRepository;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.api2.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.z;

public class HomeTaskApi extends BaseModel {

    public HomeTaskApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public z<BaseResponse<AccountEntity>> getUserInfo() {
        return UserRepository.getUserApi().getUserInfo(new GetUserInfoRequest())
                .a(AndroidSchedulers.mainThread())
                .c(Schedulers.b())
                .f(Schedulers.b());
    }

    public z<com.sohu.quicknews.commonLib.net.bean.BaseResponse<RewardNoticeBean>> getRewardNotice() {
        TaskRequest taskRequest = new TaskRequest();
        return UserRepository.getUserApi().getRewardNotice(taskRequest)
                .a(AndroidSchedulers.mainThread())
                .c(Schedulers.b())
                .f(Schedulers.b());
    }

    /**
     * 首页插屏
     */
    public z<BaseResponse<HalfScreenFloatAdBean>> getHalfScreenAd() {
        return RedPacketRepository.getApi().getHalfScreenFloatAd(new CommonRequest())
                .c(Schedulers.b())
                .f(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * 提现返金币
     */
    public z<BaseResponse<WithdrawTaskRewardBean>> getWithdrawReward() {
        return RedPacketRepository.getApi().getWithdrawTaskReward(new CommonRequest())
                .c(Schedulers.b())
                .f(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
    }


}
