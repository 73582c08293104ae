/*
 * Drives the phone-binding screen. It sends an SMS captcha request, runs an account check, and
 * binds a mobile number with a captcha through LoginInteractor, reporting progress, toasts and
 * results to LoginView. Each request registers its subscription through addDisposable. A
 * successful bind updates and saves the cached user, then posts event 92 on RxBus. This
 * presenter's own onEvent finishes the view on that event when the view is a BindPhoneActivity,
 * and UserInfoPresenter and WithDrawPresenter also react to the same event type.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.request.CaptchaRequest;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.userModel.activity.BindPhoneActivity;
import com.sohu.businesslibrary.userModel.bean.BindMobileRequestBean;
import com.sohu.businesslibrary.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.businesslibrary.userModel.iInteractor.LoginInteractor;
import com.sohu.businesslibrary.userModel.iView.LoginView;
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
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginView, LoginInteractor> {
    private long lastActionTime;
    private static final String TAG = "LoginPresenter";

    private Context context;

    public LoginPresenter(Context context, LoginView mView) {
        super(mView);
        this.context = context;
    }


    @Override
    protected LoginInteractor createInteractor(RXCallController requestController) {
        return new LoginInteractor(requestController);
    }


    /**
     * Broadcasts event type 92 on the shared RxBus, which onEvent here and the info and withdraw
     * presenters listen for. bindPhone calls it only after the new mobile has been saved.
     */
    public void postBindEvent() {
        BaseEvent event = new BaseEvent();
        event.eventType = 92;
        RxBus.getInstance().post(event);
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Only type 92 is handled, and it closes the view only when the view is a
        // BindPhoneActivity, so other LoginView screens stay open after a bind. Other event types
        // are ignored.
        switch (event.eventType) {
            case 92:
                if (mView instanceof BindPhoneActivity) {
                    mView.finishActivity();
                }
                break;
        }
    }


    /**
     * Hides the progress dialog and toasts s, falling back to des when s is null or empty. For
     * example, s = "" and des = "timeout" shows "timeout".
     */
    private void handleError(String s, String des) {
        mView.hideProgress();
        String err = TextUtils.isEmpty(s) ? des : s;
        mView.showToast(err);
    }


    /**
     * 发送短信验证码
     */
    public void sendCaptcha(final String phoneNumber) {
        mView.showProgressDialog(StringUtil.getStringRes(R.string.sending_message));
        CaptchaRequest request = new CaptchaRequest();
        request.setMobile(phoneNumber);
        // The category value is fixed at 1 for every captcha this presenter sends, alongside the
        // given mobile.
        request.setCategory(1);
        // onComplete and onFailed both hide the sending dialog; onFailed also shows the server message.
        interactor.sendCaptcha(request).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                mView.hideProgress();
            }

            @Override
            public void onSuccess(String s) {
                // A successful send shows the success toast, then hands control to the view
                // through showLoginLoading and onLoginComplete, in that order.
                mView.showToast(R.string.send_message_success);
                mView.showLoginLoading();
                mView.onLoginComplete();
            }

            @Override
            public void onTokenOverdue(String msg) {

            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                mView.hideProgress();
                mView.showToast(errMsg);
            }
        });
    }



    public void checkPhone(final String phoneNumber) {

        CommonRequest commonRequest=new CommonRequest();

        interactor.checkPhoneAndWechat(commonRequest).subscribe(new BaseResponseSubscriberX<CheckPhoneAndWechatBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }



            @Override
            public void onSuccess(CheckPhoneAndWechatBean checkPhoneAndWechatBean) {
                mView.onLoginError(0,"");
            }

            @Override
            public void onTokenOverdue(String msg) {
                // An expired token opens page 4 through ActionUtils, using the application context
                // rather than the view.
                ActionUtils.openPage (CommonLibrary.getInstance().getApplication(), 4);
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                // Failures toast the server message with the application context instead of going
                // through the view.
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errMsg, (float) 0.0).show();
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(final String phoneNumber, String captchaMsg) {
        // The loading dialog stays up until onSuccess or handleError hides it.
        mView.showProgressDialog(StringUtil.getStringRes(R.string.bind_phone_loading));

        BindMobileRequestBean bmsg = new BindMobileRequestBean();
        bmsg.setMobile(phoneNumber);
        bmsg.setCaptcha(captchaMsg);

        interactor.bindMobile(bmsg).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String ss) {
                mView.hideProgress();
                mView.onLoginSuccess();
                // The local user record changes only after the server accepts the bind. The flag
                // is set to "1", the mobile is stored in the form produced by
                // UserModelUtils.formatMobile, and the user is saved before the bind event goes
                // out, so listeners reading UserInfoManager see the new number.
                UserInfoManager.getUserInfo().setIsBindMobile("1");
                UserInfoManager.getUserInfo().setMobile(UserModelUtils.formatMobile(phoneNumber));
                UserInfoManager.saveCurrentUser();
                postBindEvent();

            }

            @Override
            public void onTokenOverdue(String msg) {
                // Token expiry is handled like any failure: the dialog is hidden and the message
                // toasted.
                handleError(msg, msg);
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                handleError(errMsg, errMsg);
            }
        });
    }

}
