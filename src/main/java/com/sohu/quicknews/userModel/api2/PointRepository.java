/*
 * Adds login checks, filled-in request beans and threading to point calls. Each public method gets
 * a lazily built service, sends the request and returns an Observable that subscribes on the IO
 * scheduler and delivers on the Android main thread. There are two PointApi instances, one from
 * the host Retrofit and one from the plain Retrofit for the same apiHost, and each method is tied
 * to one of them. The two report methods read the current user first and stop early when that user
 * is logged out.
 */
package com.sohu.quicknews.userModel.api2;

import android.text.TextUtils;

import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.ServerHost;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PointRepository {

    /**
     * Built from getHostRetrofit; used for the task, effective-read and red packet calls.
     */
    private static PointApi pointApi;
    /**
     * Built from getRetrofit for the same host; used for the reward and withdrawal rule calls.
     */
    private static PointApi pointApiAlt;
    private static TaskRewardApi taskRewardApi;

    public static PointApi getPointApi() {
        if (pointApi == null) {
            pointApi = LegacyHttpManager.getInstance().getHostRetrofit(ServerHost.apiHost).create(PointApi.class);
        }
        return pointApi;
    }

    public static PointApi getPointApiAlt() {
        if (pointApiAlt == null) {
            pointApiAlt = LegacyHttpManager.getInstance().getRetrofit(ServerHost.apiHost).create(PointApi.class);
        }
        return pointApiAlt;
    }

    public static Observable<BaseResponse<TaskRewarfBean>> reportTaskBehavior(TaskInfoBean bean) {
        String userId = UserInfoManager.getCurrentUser().getUserId();
        String token = UserInfoManager.getCurrentUser().getAppSessionToken();
        // If either value is empty, the user counts as logged out: the returned Observable fails
        // as soon as it is subscribed and sends no request. It carries no schedulers, so the error
        // reaches the subscriber on the subscribing thread.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return Observable.create((ObservableOnSubscribe<BaseResponse<TaskRewarfBean>>) emitter -> {
                emitter.onError(new Throwable("用户未登陆，直接返回"));
            });
        }
        // unsubscribeOn(io) makes disposal of the request run on the IO scheduler too, not on the
        // main thread.
        return getPointApi().reportTaskBehavior(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<EffectiveReadResponseBean>> reportEffectiveRead(TaskInfoBean bean) {
        String userId = UserInfoManager.getCurrentUser().getUserId();
        String token = UserInfoManager.getCurrentUser().getAppSessionToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return Observable.create((ObservableOnSubscribe<BaseResponse<EffectiveReadResponseBean>>) emitter -> {
                emitter.onError(new Throwable("用户未登陆，直接返回"));
            });
        }
        return getPointApi().reportEffectiveRead(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Sends a newly constructed UserBaseBean with no fields set here.
     */
    public static Observable<BaseResponse<BaseRewardInfo>> getRewardRules() {
        return getPointApiAlt().getRewardRules(new UserBaseBean())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<com.sohu.commonLib.bean.base.BaseResponse<WithdrawRules>> getWithdrawRules() {
        WithDrawRulesRequestBean bean = new WithDrawRulesRequestBean();
        // Only userId is set, and there is no login check, so whatever getUserId returns is sent
        // as it is.
        bean.userId = UserInfoManager.getCurrentUser().getUserId();
        return getPointApiAlt().getWithdrawRules(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<RedPackResponseBean>> getRedPackInfo() {
        UserBaseHttpsBean bean = new UserBaseHttpsBean();
        // Token and userId are read from the current user at call time, without the empty-value
        // check the report methods do.
        bean.token = UserInfoManager.getCurrentUser().getAppSessionToken();
        bean.userId = UserInfoManager.getCurrentUser().getUserId();
        return getPointApi().getRedPackInfo(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Uses the same lazy pattern and host Retrofit as pointApi, for the task reward service.
     */
    public static TaskRewardApi getTaskRewardApi() {
        if (taskRewardApi == null) {
            taskRewardApi = LegacyHttpManager.getInstance().getHostRetrofit(ServerHost.apiHost).create(TaskRewardApi.class);
        }

        return taskRewardApi;
    }
}
