/*
 * Drives the flow that binds a WeChat account to the current user and reports each step to a
 * VerifyView. bindWechat first runs UserSignUtil.logoutWechat with a callback. That callback's
 * success hands over the WeChat user info, then the server check checkBindWechat runs, and only a
 * successful check leads to submitBind. A successful bind marks the stored account as bound,
 * persists it, posts a bus event and notifies account listeners. The failure branches hide the
 * progress shown at the start; most also show a toast, while the token-overdue branches do not.
 * Each request's Disposable goes through addDisposable.
 */
package com.sohu.quicknews.userModel.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ApiSubscriber;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.shareModel.ShareCallback;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.quicknews.userModel.view.VerifyView;

import io.reactivex.disposables.Disposable;

public class BindWechatPresenter extends BasePresenter {

    private static final String TAG = "BindingWeChatPresenter";
    private Context context;
    /**
     * Listener reference that subscribeEvents clears; no code in this class assigns it.
     */
    ShareCallback shareListener;

    /**
     * Builds the model through createApiService, so the inherited model field holds a
     * UserAccountApi, which the casts in bindWechat and submitBind rely on.
     */
    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createApiService(disposableManager);
    }

    public BindWechatPresenter(VerifyView view, Context context) {
        super(view);
        this.context = context;
    }

    protected UserAccountApi createApiService(DisposableManager disposableManager) {
        return new UserAccountApi(disposableManager);
    }

    /**
     * Leaves shareListener null whether or not it held a listener before.
     */
    public void subscribeEvents() {
        if (shareListener != null) {
            shareListener = null;
        }
    }

    /**
     * 绑定微信的流程
     */
    public void bindWechat() {
        ((VerifyView) this.view).showProgress(MApplication.mContext.getResources().getString(R.string.bind_loading));
        // The progress shown above stays up until one of the branches below hides it, so every
        // branch, including those in submitBind, must end in hideProgress.
        UserSignUtil.logoutWechat(new ShareCallback() {
            @Override
            public void handleSuccess(ShareUserInfo userInfo) {
                ((UserAccountApi) model).checkBindWechat(new CommonRequest())
                        .subscribe(new ApiSubscriber<CheckBindWechatBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                addDisposable(disposable);
                            }

                            // The returned bean is not inspected: any successful check submits the
                            // bind with the WeChat user info from the outer callback.
                            @Override
                            public void onSuccess(CheckBindWechatBean checkBindWechatBean) {
                                // 校验通过，提交绑定
                                submitBind(userInfo);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage, CheckBindWechatBean checkBindWechatBean, Throwable throwable) {
                                // 校验不通过，toast错误提示，不再提交绑定
                                ((VerifyView) view).hideProgress();
                                ((VerifyView) view).showToast(errorMessage);
                            }

                            @Override
                            public void onError(String message, CheckBindWechatBean checkBindWechatBean) {
                                ((VerifyView) view).hideProgress();
                                ((VerifyView) view).showToast(message);
                            }

                            // Hides progress and opens router page 4 on the application context;
                            // no toast is shown on this branch.
                            @Override
                            public void onTokenOverdue(String message) {
                                ((VerifyView) view).hideProgress();
                                UriRouter.openPage(MApplication.mContext, 4);
                            }
                        });
            }

            @Override
            public void handleError(Throwable throwable) {
                ((VerifyView) view).hideProgress();
                ((VerifyView) view).showToast(context.getString(R.string.bind_wechat_error));
            }

            @Override
            public void handleCancel(Platform platform, int action) {
                ((VerifyView) view).hideProgress();
                ((VerifyView) view).showToast(StringUtil2.getStringRes(R.string.accredit_cancel));
            }
        });
    }

    /**
     * 真正提交绑定微信的步骤
     */
    public void submitBind(ShareUserInfo userInfo) {
        // The request bean is built from the WeChat user info that bindWechat received from the
        // successful authorization callback.
        BindWechatRequestBean bindWechatRequestBean = new BindWechatRequestBean(userInfo);
        ((UserAccountApi) model).bindWechat(bindWechatRequestBean).subscribe(new ResponseObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Object result) {
                // The success result is cast to String before being passed on; handleBindSuccess
                // does not read the value itself.
                handleBindSuccess((String)result);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                ((VerifyView) view).hideProgress();
                ((VerifyView) view).showToast(errorMessage);
            }

            // Unlike the token-overdue branch in bindWechat, this one only hides progress and
            // opens no page.
            @Override
            public void onTokenOverdue(String message) {
                ((VerifyView) view).hideProgress();
            }
            /**
             * 绑定微信成功
             */
            public void handleBindSuccess(String userAccountInfoResult) {
                ((VerifyView) view).hideProgress();
                ((VerifyView) view).applyPeekHeight();
                // 绑定微信成功,变更用户信息
                UserInfoManager.getAccountInfo().setIsBind("1");
                // Persisting the flag before postBindEvent and notifyAccountChanged means the
                // stored account already reads isBind "1" when the event and notification go out.
                UserInfoManager.persistAccount();
                // 发送绑定事件
                postBindEvent();
                UserInfoManager.notifyAccountChanged();
            }

        });
    }


    @Override
    protected void onEvent(EventItem event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup in super.onDestroy, calling the ShareUtils WeChat hook as
        // the presenter is torn down.
        ShareUtils.WeChatUnBindingActivity();
    }

    /**
     * Posts an EventItem of type 81 on the RxBus singleton with no other fields set, so receivers
     * only learn that a bind succeeded.
     */
    private static void postBindEvent() {
        EventItem event = new EventItem();
        event.type = 81;
        RxBus.getInstance().post(event);
    }
}
