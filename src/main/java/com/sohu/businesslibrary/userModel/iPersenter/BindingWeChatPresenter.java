/*
 * Links a WeChat account to the logged-in user by chaining three asynchronous steps.
 * authorizeWechat turns the callback-based authorization from UserModelUtils into an Observable
 * with a 60-second timeout. A successful authorization feeds checkBindWechat, and only that call's
 * success leads to bindWechat with the same user info. Every subscription is registered through
 * addDisposable, and every failure or expired-token path hides the progress dialog that
 * authorizeWechat opens. On success the stored user is marked as bound and saved, and events are
 * posted on RxBus.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.content.Context;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.userModel.bean.BindWechatRequestBean;
import com.sohu.businesslibrary.userModel.bean.CheckBindWechatBean;
import com.sohu.businesslibrary.userModel.iInteractor.LoginInteractor;
import com.sohu.businesslibrary.userModel.iView.UserBindingWeChatView;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.sharelibrary.bean.ShareUserInfo;
import com.sohu.sharelibrary.login.AuthActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BindingWeChatPresenter extends BasePresenter<UserBindingWeChatView, LoginInteractor> {

    private static final String TAG = "BindingWeChatPresenter";
    /**
     * Used for string lookups during authorization and error matching, and released through
     * ShareUtils in destroy.
     */
    private Context context;
    AuthActionListener authListener;

    public BindingWeChatPresenter(UserBindingWeChatView mView, Context context) {
        super(mView);
        this.context = context;
    }

    /**
     * Acts as a gate before binding: the bind request is sent only if this check succeeds. A
     * server failure shows the server's message, and an expired token hides the dialog and opens a
     * page through ActionUtils instead of showing a toast.
     */
    private void checkBindWechat(final ShareUserInfo shareUserInfo) {
        interactor.checkBindWechat(new CommonRequest()).subscribe(new BaseResponseSubscriberX<CheckBindWechatBean>() {
            @Override
            public void onSuccess(CheckBindWechatBean obj) {
                bindWechat(shareUserInfo);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable tr) {
                view.hideProgress();
                view.showToast(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onTokenOverdue(String msg) {
                view.hideProgress();
                ActionUtils.openPage(CommonLibrary.getInstance().getApplication(), 4);
            }
        });
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }

    public void clearAuthListener() {
        if (authListener != null) {
            authListener = null;
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the share resources tied to the stored context are
        // released.
        super.destroy();
        ShareUtils.release(context);
    }

    /**
     * Public, so it can also be called with already-authorized info without going through
     * checkBindWechat. On success the isBind flag is set to "1" and saved before event 81 and
     * postEvent66 are sent.
     */
    public void bindWechat(final ShareUserInfo shareUserInfo) {
        BindWechatRequestBean bean = new BindWechatRequestBean(shareUserInfo);
        interactor.bindWechat(bean).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String obj) {
                view.hideProgress();
                view.bindSuccess();
                UserInfoManager.getUserInfo().setIsBind("1");
                UserInfoManager.saveCurrentUser();
                postBindWechatEvent();
                UserInfoManager.postEvent66();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable tr) {
                view.hideProgress();
                view.showToast(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onTokenOverdue(String msg) {
                view.hideProgress();
                ActionUtils.openPage(CommonLibrary.getInstance().getApplication(), 4);
            }
        });
    }

    /**
     * Unlike the phone-binding event, this event carries no tag, so no receiver can filter it by
     * sender.
     */
    private static void postBindWechatEvent() {
        BaseEvent event = new BaseEvent();
        event.eventType = 81;
        RxBus.getInstance().post(event);
    }

    public void authorizeWechat() {
        view.showProgressDialog(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.bind_loading));
        // Bridges the listener callbacks into one stream. Success emits the info and completes.
        // Cancel and failure both emit errors whose message is a localized string, and onError
        // below compares that message to tell a cancel apart from other failures.
        Observable.create(new ObservableOnSubscribe<ShareUserInfo>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<ShareUserInfo> emitter) throws Exception {
                UserModelUtils.authWechat(context, new AuthActionListener() {
                    @Override
                    public void onAuthCancelled(SHARE_MEDIA share_media, int i) {
                        emitter.onError(new Exception(StringUtil.getStringRes(R.string.accredit_cancel)));
                    }

                    @Override
                    public void onAuthFailed(Throwable throwable) {
                        emitter.onError(new Exception(context.getString(R.string.bind_wechat_error)));
                    }

                    @Override
                    public void onAuthSucceeded(ShareUserInfo shareUserInfo) {
                        emitter.onNext(shareUserInfo);
                        emitter.onComplete();
                    }
                });
            }
        }).timeout(60, TimeUnit.SECONDS).subscribe(new Observer<ShareUserInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ShareUserInfo shareInfo) {
                checkBindWechat(shareInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                view.hideProgress();
                // Example: a cancel raises an exception whose message equals the accredit_cancel
                // text, so that text is shown. A failure, a timeout or any other error shows
                // bind_wechat_error instead.
                if (context.getString(R.string.accredit_cancel).equals(e.getMessage())) {
                    view.showToast(e.getMessage());
                } else {
                    view.showToast(context.getString(R.string.bind_wechat_error));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
