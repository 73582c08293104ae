/*
 * Runs the WeChat binding flow for the bound view. It shows a progress dialog, wraps
 * UserModelUtils.wechatLogin in an Observable with a 60-second timeout, asks the interactor for
 * the bind check, and on success sends the authorized user info to the bind request. A successful
 * bind marks the cached user as bound and saves it, posts an RxBus event with requestTag 81, and
 * requests a user info refresh. Each subscription is registered with addRxCall, and each failure
 * callback of the two requests hides the progress before showing a toast or starting an activity.
 * destroy calls ShareUtils.WeChatUnBindingActivity after the base cleanup.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseAllSubscriberX;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.shareModel.DefaultAuthoredListener;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.UserBindingWeChatView;
import com.sohu.quicknews.userModel.utils.UserModelUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class BindingWeChatPresenter extends BasePresenter<UserBindingWeChatView, LoginInteractor> {
    private static final String TAG = "BindingWeChatPresenter";
    private Context mContext;

    public BindingWeChatPresenter(UserBindingWeChatView mView, Context context) {
        super(mView);
        mContext = context;
    }

    @Override
    protected void eventCallBack(BaseEvent event){

    }


    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }

    DefaultAuthoredListener mAuthoredListener;

    public void removeAuthoredListener() {
        if (mAuthoredListener != null) {
            mAuthoredListener = null;
        }
    }

    /**
     * Entry point of the flow. The progress dialog opened here stays up until a later callback
     * calls hideProgress, either here on an authorization error or in the two request steps.
     */
    public void checkWechatBindType() {
        mView.showProgressDialog(MApplication.mContext.getResources().getString(R.string.bind_loading));
        Observable.create(new ObservableOnSubscribe<ShareUserInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareUserInfo> emitter) throws Exception {
                // The authorization callbacks are bridged into the emitter. Success emits one item
                // and completes. Error and cancel both end the stream with an Exception whose
                // message is a string resource, so the subscriber can tell them apart by message.
                UserModelUtils.wechatLogin(new DefaultAuthoredListener() {
                    @Override
                    public void onSuccee(ShareUserInfo shareUserInfo) {
                       emitter.onNext(shareUserInfo);
                       emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        emitter.onError(new Exception(mContext.getString(R.string.bind_wechat_error)));
                    }

                    @Override
                    public void cancel(Platform platform, int i) {
                        emitter.onError(new Exception(StringUtil.getString(R.string.accredit_cancel)));
                    }
                });
            }
        }) .timeout(60, TimeUnit.SECONDS)
                .subscribe(new Observer<ShareUserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription through addRxCall, as every request in this
                        // presenter does.
                        addRxCall(d);
                    }

                    @Override
                    public void onNext(ShareUserInfo info) {
                        checkWechatBindType(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers authorization failure, cancel and the 60-second timeout. Only a
                        // message equal to R.string.accredit_cancel is shown as it is. Every other
                        // error becomes the bind_wechat_error toast, including the timeout, whose
                        // message does not match.
                        mView.hideProgress();
                        if(mContext.getString(R.string.accredit_cancel).equals(e.getMessage())){
                            mView.showToast(e.getMessage());
                        }else {
                            mView.showToast(mContext.getString(R.string.bind_wechat_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends an empty CommonRequest. The returned bean is not inspected, so any success response
     * leads straight to bindWechat with the authorized info.
     */
    private void checkWechatBindType(ShareUserInfo info) {
        mInteractor.checkWechatBindType(new CommonRequest()).subscribe(new BaseResponseAllSubscriberX<CheckBindWechatBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
              }

            @Override
            public void onSuccess(CheckBindWechatBean checkBindWechatBean) {
                bindWechat(info);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, CheckBindWechatBean checkBindWechatBean, Throwable throwable) {
                mView.hideProgress();
                mView.showToast(errorMessage);
            }

            @Override
            public void onTokenOverdue(String errorMessage) {
                mView.hideProgress();
                // On an overdue token the progress is hidden and ActionUtils is asked to start
                // target 4 instead of showing a toast.
                ActionUtils.startActivity(MApplication.mContext, 4);
            }
        });

    }

    /**
     * Builds the request bean from the authorized info. Every outcome hides the progress dialog
     * that checkWechatBindType opened.
     */
    public void bindWechat(ShareUserInfo info) {
        BindWechatRequestBean requesetBean = new BindWechatRequestBean(info);

        mInteractor.bindWechat(requesetBean).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                 addRxCall(d);
            }

            @Override
            public void onSuccess(String loginInfo) {
                mView.hideProgress();
                mView.bindSuccess();
                // Local state changes only after the server confirms. The cached user is flagged
                // "1" and persisted before the bind event and the user info refresh are posted, so
                // listeners that re-read the user see the new flag.
                UserInfoManager.getUserInfo().setIsBind("1");
                UserInfoManager.saveCurrentUser();
                sendBinderWechat();
                UserInfoManager.sendGetUserInfoEventBus() ;
              }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                mView.hideProgress();
                mView.showToast(errorMessage);
             }
            @Override
            public void onTokenOverdue(String errorMessage) {
                mView.hideProgress();
                ActionUtils.startActivity(MApplication.mContext, 4);
            }
        });

    }

    @Override
    public void destroy() {
        super.destroy();
        ShareUtils.WeChatUnBindingActivity();
    }

    /**
     * Posts a BaseEvent on the default RxBus with only requestTag set, to 81; subscribers match on
     * that tag.
     */
    private static void sendBinderWechat() {
        BaseEvent event = new BaseEvent();
        event.requestTag = 81;
        RxBus.getDefault().post(event);
    }

}
