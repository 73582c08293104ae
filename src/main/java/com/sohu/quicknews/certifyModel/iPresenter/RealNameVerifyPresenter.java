/*
 * Runs real-name verification. It sends the name and ID number to the server. When authType is 2,
 * it goes on to a face check through the interactor and then asks the server for the final result
 * by order number. Outcomes hide the progress dialog and call verifySuc or verifyFail on the view,
 * and success paths also post a bus event and set the cached user's identity status to 1. Server
 * subscriptions are registered through addRxCall.
 */
package com.sohu.quicknews.certifyModel.iPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.bean.request.UserVerifyRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.certifyface.TencentCloudFaceManager;
import com.sohu.quicknews.certifyModel.iInteractor.RealNameVerifyInteractor;
import com.sohu.quicknews.certifyModel.iView.RealNameVerifyView;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RealNameVerifyPresenter extends BasePresenter<RealNameVerifyView, RealNameVerifyInteractor> {

    private static final String TAG = "RealNameVerifyPresenter";
    /**
     * Used for string resources and passed into the face request.
     */
    private Context context;

    public RealNameVerifyPresenter(RealNameVerifyView mView, Context context) {
        super(mView);
        this.context = context;
    }

    @Override
    protected RealNameVerifyInteractor createInteractor(RXCallController rxCallController) {
        return new RealNameVerifyInteractor(rxCallController);
    }


    /**
     * Entry point of the flow: on success, authType decides whether this server reply is final or
     * a face check follows. The dialog shown here stays up across the face step and the result
     * query, and only their closing callbacks hide it.
     */
    public void userVerify(String realName, String identify, int authType) {
        LogUtil.d(TAG, "userVerify() called with: name = [" + realName + "], identity = [" + identify + "], authType = [" + authType + "]");
        mView.showProgressDialog(context.getString(R.string.certify_progress_text));
        UserVerifyRequest verifyRequest = new UserVerifyRequest();
        verifyRequest.setAuthType(authType);
        verifyRequest.setRealName(realName);
        verifyRequest.setIdentity(identify);
        // A server reply slower than 20 seconds ends the stream with a timeout error. Callbacks
        // are moved to the main thread because they touch the view.
        mInteractor.userVerify(verifyRequest)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserCertifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(UserCertifyBean userCertifyBean) {
                        LogUtil.d(TAG, "userVerify onSuccess() called with: userCertifyBean = [" + userCertifyBean + "]");
                        // authType 2: face verification is still required
                        if (authType == 2) {
                            faceCertify(userCertifyBean);
                        } else {
                            mView.verifySuc();
                            mView.hideProgress();
                            sendSuccessEvent();
                            UserInfoManager.getUserInfo().setIdentityStatus(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        LogUtil.d(TAG, "userVerify onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + throwable + "]");
                        // A null or empty message is replaced by the generic weak-network string,
                        // so the view never gets a blank error.
                        errorMessage = TextUtils.isEmpty(errorMessage)?context.getString(R.string.network_no_or_weak):errorMessage;
                        mView.hideProgress();
                        mView.verifyFail(errorMessage);
                    }
                });
    }

    /**
     * 人脸识别
     */
    private void faceCertify(UserCertifyBean userCertifyBean) {
        LogUtil.d(TAG, "faceCertify() called with: userCertifyBean = [" + userCertifyBean + "]");
        // Combines faceId, orderNo, nonce and sign from the verify response with the cached user
        // id, so the face check belongs to the same server order.
        TencentCloudFaceManager.TencentCloudFaceRequestBean requestBean = new TencentCloudFaceManager.TencentCloudFaceRequestBean(context, "idCard", UserInfoManager.getUserInfo().getUserId(), userCertifyBean.getFaceId(), userCertifyBean.getOrderNo(), userCertifyBean.getNonce(), userCertifyBean.getSign());
        // No timeout or observeOn is applied here, so these callbacks run on whatever thread the
        // face observable emits on.
        mInteractor.faceCertify(requestBean)
                .subscribe(new Observer<WbFaceVerifyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    /**
                     * 人脸验证成功大致流程：
                     * 依次调用接口：
                     * 1、sdk ：faceCertify()
                     * 2、server ： userVerifyResult()
                     */
                    @Override
                    public void onNext(WbFaceVerifyResult wbFaceVerifyResult) {
                        LogUtil.d(TAG, "faceCertify onNext() called with: wbFaceVerifyResult = [" + wbFaceVerifyResult + "]");
                        // The face result object is only logged. Reaching onNext just starts the
                        // server lookup by the same orderNo, and that lookup decides success.
                        userVerifyResult(userCertifyBean.getOrderNo());
                    }

                    /**
                     * 人脸验证失败：根据错误类型做出差异化处理
                     */
                    @Override
                    public void onError(Throwable e) {
                        // Stays empty for errors that are not CustomError and for codes the switch
                        // does not match. The check below then replaces it with the weak-network
                        // string.
                        String customErrorMessage = "";
                        if (e instanceof TencentCloudFaceManager.CustomError) {
                            TencentCloudFaceManager.CustomError customError = (TencentCloudFaceManager.CustomError) e;
                            WbFaceError wbFaceError = customError.getError();
                            String customErrorCode = customError.getErrorCode();
                            LogUtil.d(TAG, "faceCertify onError() called with: customErrorCode = [" + customErrorCode + "]");
                            if (wbFaceError == null) {
                                customErrorMessage = context.getString(R.string.network_no_or_weak);
                            } else {
                                String wbFaceErrorCode = wbFaceError.getCode();
                                LogUtil.d(TAG, "faceCertify onError() called with: wbFaceErrorCode = [" + wbFaceErrorCode + "]");
                                // Only 1000, 1001 and 1002 set a message; any other
                                // customErrorCode falls through with an empty message. For
                                // example, 1002 with an SDK code accepted by isUseSdkErrorMessage
                                // shows the SDK's own description.
                                switch (customErrorCode) {
                                    case "1000":
                                        customErrorMessage = context.getString(R.string.network_error_message_with_error_code,wbFaceErrorCode);
                                        break;
                                    case "1001":
                                        customErrorMessage = context.getString(R.string.network_no_or_weak);
                                        break;
                                    case "1002":
                                        // 区分wbFaceErrorCode具体情况；未识别的错误码交给服务器查询结果
                                        if(FaceCertifyPresenter.isUseSdkErrorMessage(wbFaceErrorCode)){
                                            customErrorMessage = wbFaceError.getDesc();
                                        }else if(FaceCertifyPresenter.isUseNetworkErrorMessage(wbFaceErrorCode)){
                                            customErrorMessage = context.getString(R.string.network_error_message_with_error_code,wbFaceErrorCode);
                                        }else if(FaceCertifyPresenter.isUseNormalErrorMessage(wbFaceErrorCode)){
                                            customErrorMessage = context.getString(R.string.normal_error_message_with_error_code,wbFaceErrorCode);
                                        }else {
                                            // Returning here skips hideProgress and verifyFail, so
                                            // the dialog stays up until the server query's
                                            // callbacks settle the result.
                                            userVerifyResult(userCertifyBean.getOrderNo());
                                            return;
                                        }
                                        break;
                                }
                            }
                        }
                        if(TextUtils.isEmpty(customErrorMessage)){
                            customErrorMessage = context.getString(R.string.network_no_or_weak);
                        }
                        mView.hideProgress();
                        mView.verifyFail(customErrorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据返回的orderNo向服务器查询认证结果。
     */
    private void userVerifyResult(String orderNo) {
        LogUtil.d(TAG, "userVerifyResult() called with: orderNo = [" + orderNo + "]");
        UserCertifyResultRequest verifyResultRequest = new UserCertifyResultRequest();
        verifyResultRequest.setOptType(2);
        // The orderNo from the first verify response is what links this query to that attempt.
        verifyResultRequest.setOrderNo(orderNo);
        mInteractor.userVerifyResult(verifyResultRequest)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(String obj) {
                        LogUtil.d(TAG, "userVerifyResult onSuccess() called with: obj = [" + obj + "]");
                        // Same closing steps as the non-face branch of userVerify: report success,
                        // hide the dialog, post the bus event and set identity status 1.
                        mView.verifySuc();
                        mView.hideProgress();
                        sendSuccessEvent();
                        UserInfoManager.getUserInfo().setIdentityStatus(1);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        LogUtil.d(TAG, "userVerifyResult onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + throwable + "]");
                        // Same empty-message fallback as in userVerify.
                        errorMessage = TextUtils.isEmpty(errorMessage)? context.getString(R.string.network_no_or_weak): errorMessage;
                        mView.hideProgress();
                        mView.verifyFail(errorMessage);
                    }
                });
    }

    /**
     * Fetches stored authentication info for display. Any failure becomes onServerError without a
     * message, and no progress dialog is involved.
     */
    public void getIdentityInfo(){
        // No timeout or observeOn is applied, so callbacks arrive on whichever thread the
        // interactor's stream emits on.
        mInteractor.getIdentityResult()
                .subscribe(new BaseResponseSubscriberX<UserAuthenticationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(UserAuthenticationBean bean) {
                        mView.showIdentityInfo(bean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        mView.onServerError();
                    }
                });
    }

    /**
     * Bus events reach this presenter but the empty body ignores them.
     */
    @Override
    protected void eventCallBack(BaseEvent event) {

    }

    /**
     * 认证成功
     */
    public void sendSuccessEvent(){
        BaseEvent event = new BaseEvent();
        event.requestTag = 131;
        RxBus.getDefault().post(event);
    }

}
