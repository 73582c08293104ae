package com.sohu.businesslibrary.homeModel.iPersenter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.businesslibrary.commonLib.bean.PrivacyAgreeResponse;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.net.BaseResponseSubscriber;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskCallback;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.businesslibrary.homeModel.iInteractor.HomeInteractor;
import com.sohu.businesslibrary.homeModel.iView.HomeView;
import com.sohu.businesslibrary.msgModel.bean.UnreadCountData;
import com.sohu.businesslibrary.newUserModel.MessageCountManager;
import com.sohu.businesslibrary.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.ConfigurationResponseBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonlibrary.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Runs the home screen requests and events and pushes results to HomeView.
 */
public class HomePresenter extends BasePresenter<HomeView, HomeInteractor> {
    private static final String TAG = "HomePresenter";

    /** 隐私更新弹窗ID */
    public static final String PRIVACY_WINDOW_ID = "privacy_window_id";

    /** 是否正在请求待领取奖励 */
    private boolean isRewardRequesting;

    private Context context;

    private String pendingText;
    private String pendingSource;

    public HomePresenter(HomeView mView, Context context) {
        super(mView);
        this.context = context;
    }

    private void setNewsItemAnimation(boolean status) {
        view.setRadioNewsItemOpenAnimat(status);
    }

    /**
     * 构建隐私协议内容文案
     */
    private CharSequence buildPrivacyLinkText(final PrivacyAgreeResponse response) {
        // The text is the content followed by the link title. Both spans cover only the title. For
        // example, content "Read the " (9 chars) plus title "Policy" (6) gives spans from 9 to 15.
        SpannableString spannable = new SpannableString(response.getContent() + response.getUrltitle());
        spannable.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue1)), response.getContent().length(),
        spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url",response.getUrl());
                intent.putExtra("title",response.getUrltitle());
                intent.putExtra("sharebtn", "0");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the underline so the link stands out by colour alone.
                ds.setUnderlineText(false);
            }
        }, response.getContent().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * With showDialog false, the current window id is only stored, which silences that id for
     * later checks. With showDialog true, the dialog appears only for an id that differs from the
     * stored one.
     */
    public void checkPrivacyUpdate(final boolean showDialog) {
        interactor.getPrivacyAgreement()
        .subscribe(new BaseResponseSubscriberX<PrivacyAgreeResponse>() {
            @Override
            public void onSuccess(PrivacyAgreeResponse response) {
                if (response != null) {
                    String windowId = response.getWindowid();
                    // An empty window id means nothing is stored and nothing is shown.
                    if (TextUtils.isEmpty(windowId)) {
                        return;
                    }
                    if (!showDialog) {
                        SPUtil.INSTANCE.putString(PRIVACY_WINDOW_ID,windowId);
                        return;
                    }
                    SPUtil sp = SPUtil.INSTANCE;
                    // The default is a single space, so with nothing stored the comparison fails
                    // and the dialog is shown.
                    String privacyId = sp.getString(PRIVACY_WINDOW_ID," ");
                    if (!TextUtils.isEmpty(privacyId) && windowId.equals(privacyId)) {
                        return;
                    }
                    // The id is stored before showing, so each window id produces the dialog at
                    // most once.
                    sp.putString(PRIVACY_WINDOW_ID,windowId);
                    view.showPrivacyContentUpdateDialog(response.getTitle(), buildPrivacyLinkText(response));
                }
            }

            // On failure no dialog is shown and the stored id is left as it was.
            @Override
            public void onFailed(int errorCode, String error_message, Throwable e) {

            }

            @Override
            public void onTokenOverdue(String message) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * 请求待领取奖励
     */
    public void loadRewardNotice() {
        // A call made while a request is in flight is dropped, not queued.
        if (isRewardRequesting) {
            return;
        }
        isRewardRequesting = true;
        interactor.getRewardNotice().subscribe(new BaseResponseSubscriber<RewardNoticeBean>() {
            @Override
            public void onFailed(int errorCode, String error_message, Throwable e) {
                isRewardRequesting = false;
            }

            @Override
            public void onTokenOverdue(String message) {
                isRewardRequesting = false;
            }

            @Override
            public void onResultMessage(String msg, RewardNoticeBean obj) {
                isRewardRequesting = false;
            }

            @Override
            public void onSuccess(RewardNoticeBean o) {
                isRewardRequesting = false;
                // Only a successful response reaches the view. onResultMessage and the failure
                // paths just clear the flag.
                view.showRewardNotice(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                requestController.addDisposable(d);
            }
        });
    }

    /**
     * 请求分享任务提示框
     */
    public void loadWithdrawTaskReward() {
        interactor.getWithdrawTaskReward().subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
            @Override
            public void onSuccess(WithdrawTaskRewardBean response) {
                // A null response or an add count of 0 means there is no dialog. The next queued
                // task runs instead.
                if (response == null || response.getAddCount() == 0) {
                    //直接执行队列中的下一个任务
                    QueueTaskManager.getInstance().executeNext();
                } else {
                    // The queue is not advanced from here when the dialog is shown.
                    view.showShareTaskRewardDialog(response);
                }
            }

            @Override
            public void onFailed(int errorCode, String error_message, Throwable e) {
                // A failed request also moves the queue on, so later tasks are not held up.
                QueueTaskManager.getInstance().executeNext();
            }

            @Override
            public void onTokenOverdue(String message) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * 通过RXJava请求获取未读消息
     */
    public void loadUnreadMsgCount() {
        MessageCountManager.INSTANCE.getUnreadCountSubject()
        .Z3(AndroidSchedulers.mainThread())
        .subscribe(new Observer<UnreadCountData>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UnreadCountData resp) {
                // The badge is shown when replies plus likes is non-zero. For example, 0 + 0 gives
                // no badge and 2 + 0 gives a badge.
                if (resp.getReplyCount() + resp.getLikeCount() == 0) {
                    view.haveNewMsgs(false);
                } else {
                    view.haveNewMsgs(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        interactor.getUserInfo().subscribe(new BaseResponseSubscriberX<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // User info is saved before event 64 is posted, so the stored copy is already
                // updated when the event goes out. The event also carries the data as payload.
                UserInfoManager.saveUserInfo(data);

                BaseEvent event = new BaseEvent();
                event.eventType = 64;
                event.payload = data;
                RxBus.getInstance().post(event);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable e) {
                BaseEvent event = new BaseEvent();
                // Event 65 is posted with no payload.
                event.eventType = 65;
                RxBus.getInstance().post(event);
            }

            @Override
            public void onTokenOverdue(String message) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                requestController.addDisposable(d);
            }
        });
    }

    /**
     * 按事件类型分发处理
     */
    @Override
    protected void onEventReceived(BaseEvent baseEvent) {
        // Event types not listed here are ignored.
        switch (baseEvent.eventType) {
            case 55:
                LogUtil.d(TAG, "TAG_USER_LOGIN_SUCCESS");
                // The flag is written before navigating to the login route.
                SPUtil.INSTANCE.putBoolean("key_first_login", false);
                Actions.build("sohu://com.sohu.infoNews/login").withContext(context).navigationWithoutResult();
                break;
            case 56:
                view.haveNewMsgs(false);
                break;
            case 61:
                view.haveNewMsgs(true);
                break;
            case 62:
                view.haveNewMsgs(false);
                break;
            case 66:
                loadUserInfo();
                break;
            case 70:
                setNewsItemAnimation(true);
                break;
            case 71:
                setNewsItemAnimation(false);
                break;
            case 102:
                loadRewardNotice();
                break;
            case 109:
                int intArg = baseEvent.intArg;
                // The payload must be an Integer. A null payload fails when unboxed, and any other
                // type fails when cast.
                int hintCount = (Integer) baseEvent.payload;
                view.setTaskTabNewsHint(intArg, hintCount);
                break;
            default:
                break;
        }
    }

    @Override
    protected HomeInteractor createInteractor(RXCallController mRequestController) {
        return new HomeInteractor(mRequestController);
    }

    public void loadConfiguration() {
        UserModelUtils.getConfiguration().subscribe(new Observer<BaseResponse<ConfigurationResponseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestController.addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ConfigurationResponseBean> response) {
                // Only errorCode 0 replaces the configuration. Other codes, and errors, keep the
                // previous one.
                if (response.errorCode == 0) {
                    ConfigurationResponseBean data = response.data;
                    ConfigurationUtil.getInstance().setConfiguration(data);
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
     * 获取半屏浮层广告数据
     */
    public void loadHalfScreenAd(final QueueTaskCallback callback) {
        interactor.getHalfScreenFloatAd()
        .subscribe(new BaseResponseSubscriberX<HalfScreenFloatAdBean>() {
            @Override
            public void onSuccess(HalfScreenFloatAdBean response) {
                // A missing ad moves the queue on. Otherwise the callback is passed to the view
                // with the ad.
                if (response == null || response.getHalfScreenFloatAd() == null) {
                    QueueTaskManager.getInstance().executeNext();
                } else {
                    view.showHalfScreenFloatAd(response.getHalfScreenFloatAd(),callback);
                }
            }

            @Override
            public void onFailed(int errorCode, String error_message, Throwable e) {
                QueueTaskManager.getInstance().executeNext();
            }


            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
