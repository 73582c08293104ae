/*
 * Drives real-name verification against the server. loadUserAuthentication fetches existing
 * authentication info and passes it to the view. submitVerify shows a progress dialog and sends
 * name, identity and a caller-chosen auth type. For any type other than 2, success posts an RxBus
 * event of type 131, shows success and sets identity status 1. submitVerifyResult asks for an
 * order's outcome with opt type 2 and ends the same way on success. Both failure paths hide
 * progress and show the server message or a network fallback.
 */
package com.sohu.businesslibrary.certifyModel.iPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.certifyModel.iInteractor.RealNameVerifyInteractor;
import com.sohu.businesslibrary.certifyModel.iView.RealNameVerifyView;
import com.sohu.businesslibrary.commonLib.bean.UserCertifyBean;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserVerifyRequest;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RealNameVerifyPresenter extends BasePresenter<RealNameVerifyView, RealNameVerifyInteractor> {

    private static final String TAG = "RealNameVerifyPresenter";
    private Context context;

    public RealNameVerifyPresenter(RealNameVerifyView mView, Context context) {
        super(mView);
        this.context = context;
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    /**
     * No timeout or observeOn is applied, so callbacks arrive on whatever thread the interactor's
     * stream uses. A failure only calls hideVerifyLoading and shows no error text.
     */
    public void loadUserAuthentication() {
        interactor.fetchAuthInfo()
                .subscribe(new BaseResponseSubscriberX<UserAuthenticationBean>() {
                    @Override
                    public void onSuccess(UserAuthenticationBean obj) {
                        view.showAuthenticationInfo(obj);
                    }

                    @Override
                    public void onFailed(int status, String message, Throwable e) {
                        view.hideVerifyLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Built the same way as the certify presenters' event, but with type 131 instead of 128.
     */
    public void postVerifyEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 131;
        RxBus.getInstance().post(baseEvent);
    }

    /**
     * authType is sent unchanged and also picks the success path below. With authType 1, onSuccess
     * completes verification; with authType 2, onSuccess only logs.
     */
    public void submitVerify(String realName, String identity, int authType) {
        LogUtil.logInfoWithTag(TAG, "userVerify() called with: name = [" + realName + "]" +
                ", identity = [" + identity + "], authType = [" + authType + "]");
        view.showProgressDialog(context.getString(R.string.certify_progress_text));
        UserVerifyRequest verifyInfoBean = new UserVerifyRequest();
        verifyInfoBean.setAuthType(authType);
        verifyInfoBean.setRealName(realName);
        verifyInfoBean.setIdentity(identity);

        // If nothing arrives within 20 seconds, timeout signals a TimeoutException. Callbacks are
        // moved to the Android main thread before they touch the view.
        interactor.verify(verifyInfoBean)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserCertifyBean>() {
                    @Override
                    public void onSuccess(UserCertifyBean userCertifyBean) {
                        LogUtil.logInfoWithTag(TAG, "userVerify onSuccess() called with: userCertifyBean = [" + userCertifyBean + "]");
                        // When authType is 2, this callback posts no event, reports no success and
                        // does not hide the progress dialog.
                        if (authType != 2) {
                            postVerifyEvent();
                            view.showVerifySuccess();
                            view.hideProgress();
                            UserInfoManager.getUserInfo().setIdentityStatus(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message, Throwable e) {
                        LogUtil.logInfoWithTag(TAG, "userVerify onFailed() called with: errorCode = [" + errorCode + "]" +
                                ", errorMessage = [" + message + "], e = [" + e + "]");
                        // Both null and "" fall back to the network_no_or_weak string. Any other
                        // message is shown as received.
                        String showMessage = TextUtils.isEmpty(message) ? context.getString(R.string.network_no_or_weak) : message;
                        view.hideProgress();
                        view.showVerifyError(showMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends opt type 2 (the face presenter uses 1) and only the order number, without name or
     * identity. No progress dialog is opened here.
     */
    private void submitVerifyResult(String orderId) {
        LogUtil.logInfoWithTag(TAG, "userVerifyResult() called with: orderNo = [" + orderId + "]");
        UserCertifyResultRequest verifyResultRequest = new UserCertifyResultRequest();
        verifyResultRequest.setOptType(2);
        verifyResultRequest.setOrderNo(orderId);

        interactor.queryCertifyResult(verifyResultRequest)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        LogUtil.logInfoWithTag(TAG, "userVerifyResult onSuccess() called with: obj = [" + obj + "]");
                        // The event goes out before the view shows success and hides progress, and
                        // identity status 1 is set last on the user object from UserInfoManager.
                        postVerifyEvent();
                        view.showVerifySuccess();
                        view.hideProgress();
                        UserInfoManager.getUserInfo().setIdentityStatus(1);
                    }

                    @Override
                    public void onFailed(int errorCode, String message, Throwable e) {
                        LogUtil.logInfoWithTag(TAG, "userVerifyResult onFailed() called with: errorCode = [" + errorCode + "]" +
                                ", errorMessage = [" + message + "], e = [" + e + "]");
                        String showMessage = TextUtils.isEmpty(message) ? context.getString(R.string.network_no_or_weak) : message;
                        view.hideProgress();
                        view.showVerifyError(showMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    protected RealNameVerifyInteractor createInteractor(RXCallController rxController) {
        return new RealNameVerifyInteractor(rxController);
    }
}
