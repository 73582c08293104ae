/*
 * Drives the home screen by turning bus events and network results into view calls and further bus
 * posts. eventCallBack maps event tags onto view updates or new requests, and the request methods
 * subscribe to HomeInteractor observables, registering each Disposable with the rx controller so
 * it can be cleared with the presenter. The user-info result is saved and re-posted on the bus for
 * other listeners. The half-screen ad and share reward requests take part in QueueTaskManager's
 * queue: when there is nothing to show, or the call fails, they restart the queue so the next task
 * can run.
 */
package com.sohu.quicknews.homeModel.iPersenter;

import android.content.Context;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriber;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.queuetask.QueueTaskCallback;
import com.sohu.quicknews.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.quicknews.homeModel.iInteractor.HomeInteractor;
import com.sohu.quicknews.homeModel.iView.HomeView;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.utils.UserModelUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenter<HomeView, HomeInteractor> {
    private static final String TAG = "HomePresenter";
    private String mCityName;
    private String mADCode;
    /**
     * Guards getRewardNotice against overlapping requests; set before subscribing and cleared in
     * each result callback.
     */
    private boolean isLoadingRewardNotice;

    public HomePresenter(HomeView view, Context context) {
        super(view);
    }

    @Override
    protected HomeInteractor createInteractor(RXCallController rxController) {
        return new HomeInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        // Tags with no case are ignored; several tags only forward a flag to the view, and 66 and
        // 102 start fresh requests.
        switch (event.requestTag){
            case 61:
                mView.haveNewMsgs(true);
                break;
            case 62:
                mView.haveNewMsgs(false);
                break;
            case 70:
                setArticleOpenAnimat(true);
                break;
            case 71:
                setArticleOpenAnimat(false);
                break;
            case 66:
                getUserInfo();
                break;
            case 109:
                // Both event fields must hold integers here, otherwise the casts throw and the
                // hint is not updated.
                int id = (int) event.what;
                int resId = (int) event.data;
                mView.setTaskTabNewsHint(id, resId);
                break;
            case 102:
                getRewardNotice();
                break;
            case 55:
                // Only logs the login event; no view or request work is done for it.
                LogUtil.d("HomePresenter", "TAG_USER_LOGIN_SUCCESS");
                break;
            case 130:
                mView.refreshAfterPrivatePolicy();
                break;
        }
    }

    private void setArticleOpenAnimat(boolean isOpen){
        mView.setRadioNewsItemOpenAnimat(isOpen);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        ((HomeInteractor) mInteractor).getUserInfo().subscribe(new BaseResponseSubscriberX<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(UserEntity userEntity) {
                // Stored before posting, so listeners handling tag 64 read the new data from
                // UserInfoManager as well as from event.data.
                UserInfoManager.saveUserInfo(userEntity);
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.requestTag = 64;
                baseEvent.data = userEntity;
                RxBus.getDefault().post(baseEvent);
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                BaseEvent baseEvent = new BaseEvent();
                // Failure is announced with tag 65 and no data; an expired token, by contrast,
                // posts nothing.
                baseEvent.requestTag = 65;
                RxBus.getDefault().post(baseEvent);
            }

            @Override
            public void onTokenOverdue(String msg) {
            }
        });
    }

    public void getConfigByVer() {
        UserModelUtils.getConfigByVer()
                .subscribe(new Observer<BaseResponse<ConfigurationResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ConfigurationResponseBean> configurationResponseBeanBaseResponse) {
                        // Only an errorCode of 0 replaces the stored configuration; any other
                        // code, and any error, leaves the previous one in place.
                        if (configurationResponseBeanBaseResponse.errorCode==0){
                            ConfigurationResponseBean configurationResponseBean = configurationResponseBeanBaseResponse.data;
                            ConfigurationUtil.getInstance().setConfigurationResponseBean(configurationResponseBean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取任务提现公告
     */
    public void getRewardNotice() {
        // A second call while one is pending returns without a request, e.g. two tag-102 events in
        // a row give one network call.
        if (isLoadingRewardNotice) {
            return;
        }
        isLoadingRewardNotice = true;
        ((HomeInteractor) mInteractor).getRewardNotice().subscribe(new BaseResponseSubscriber<RewardNoticeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(RewardNoticeBean rewardNoticeBean) {
                // Cleared before updating the view so the flag resets even if showing the notice
                // throws.
                isLoadingRewardNotice = false;
                mView.showRewardNotice(rewardNoticeBean);
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                // Every failure path resets the flag as well, otherwise later notices could never
                // load.
                isLoadingRewardNotice = false;
            }

            @Override
            public void onFailedWeak(String msg, RewardNoticeBean rewardNoticeBean) {
                isLoadingRewardNotice = false;
            }

            @Override
            public void onTokenOverdue(String msg) {
                isLoadingRewardNotice = false;
            }
        });
    }

    /**
     * 半屏广告
     */
    public void getHalfScreenFloatAd(QueueTaskCallback taskCallback) {
        ((HomeInteractor) mInteractor).getHalfScreenFloatAd()
                .subscribe(new BaseResponseSubscriberX<HalfScreenFloatAdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }
                    @Override
                    public void onSuccess(HalfScreenFloatAdBean halfScreenFloatAdBean) {
                        // The ad is shown only when both the bean and its inner ad are present;
                        // the taskCallback is passed on so the view can continue the queue itself
                        // after showing it.
                        if (halfScreenFloatAdBean != null &&
                                halfScreenFloatAdBean.getHalfScreenFloatAd() != null) {
                            mView.showHalfScreenFloatAd(halfScreenFloatAdBean.getHalfScreenFloatAd(), taskCallback);
                        } else {
                            // Nothing to show, so the queue is restarted here to keep later queued
                            // tasks from stalling.
                            QueueTaskManager.getInstance().start();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        QueueTaskManager.getInstance().start();
                    }

                });
    }

    /**
     * 分享提现任务奖励
     */
    public void getShareTaskReward() {
        ((HomeInteractor) mInteractor).getShareTaskReward()
                .subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }
                    @Override
                    public void onSuccess(WithdrawTaskRewardBean withdrawTaskRewardBean) {
                        // A reward with an addCount of 0 is treated like no reward: no dialog, and
                        // the queue moves on.
                        if (withdrawTaskRewardBean != null &&
                                withdrawTaskRewardBean.getAddCount() != 0) {
                            // 展示分享提现奖励
                            mView.showShareTaskRewardDialog(withdrawTaskRewardBean);
                        } else {
                            QueueTaskManager.getInstance().start();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        QueueTaskManager.getInstance().start();
                    }

                    @Override
                    public void onTokenOverdue(String msg) {

                    }
                });
    }

}
