/*
 * Runs face-based identity certification as a chain. userCertify shows a progress dialog and asks
 * the server to check name and identity number. The server's faceId, orderNo, nonce and sign then
 * start a face comparison through TencentCloudFaceManager, and userCertifyResult asks the server
 * for the outcome of that orderNo. The failure and success callbacks hide the dialog and report
 * certifySuc or certifyFail on FaceCertifyView; success also posts an RxBus event and updates the
 * cached user info. Three static helpers sort face SDK error codes to pick the message shown to
 * the user.
 */
package com.sohu.quicknews.certifyModel.iPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.request.UserCertifyRequest;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.certifyface.TencentCloudFaceManager;
import com.sohu.quicknews.certifyModel.iInteractor.FaceCertifyInteractor;
import com.sohu.quicknews.certifyModel.iView.FaceCertifyView;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * =======================================
 * <p>
 * 人脸认证
 * <p>
 * =======================================
 */
public class FaceCertifyPresenter extends BasePresenter<FaceCertifyView, FaceCertifyInteractor> {
    /**
     * Read in callbacks that run after network calls return, for string resources, and handed to
     * the face SDK request bean.
     */
    private Context mContext;

    private static final String TAG = "FaceCertifyPresenter";

    public FaceCertifyPresenter(FaceCertifyView mView, Context mContext) {
        super(mView);
        this.mContext = mContext;
    }

    @Override
    protected FaceCertifyInteractor createInteractor(RXCallController rxCallController) {
        return new FaceCertifyInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {

    }


    /**
     * 进行身份信息校验
     *
     * @param name       姓名
     * @param identityNo 身份证号
     */
    public void userCertify(final String name, final String identityNo) {
        LogUtil.d(TAG, "userCertify() called with: name = [" + name + "], identity = [" + identityNo + "]");


        //1、展示Dialog
        mView.showProgressDialog(mContext.getString(R.string.certify_progress_text));

        //2、进行身份信息校验
        UserCertifyRequest userCertifyRequest = new UserCertifyRequest();
        userCertifyRequest.setRealName(name);
        userCertifyRequest.setIdentity(identityNo);
        userCertifyRequest.setAuthType(2);

        // After 20 seconds a stalled request ends in an error instead of leaving the dialog shown.
        // observeOn(AndroidSchedulers.mainThread()) comes after timeout, so view calls run on AndroidSchedulers.mainThread() even when the
        // timeout ends the call.
        mInteractor.userCertify(userCertifyRequest)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserCertifyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(UserCertifyBean userCertifyBean) {
                        // The dialog stays open here. It closes only on a later failure or after
                        // the result query, so the whole three-step chain runs under one dialog.
                        LogUtil.d(TAG, "userCertify onSuccess() called with: userCertifyBean = [" + userCertifyBean + "]");

                        // 3、进行人脸识别
                        faceCertify(userCertifyBean, name, identityNo);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        LogUtil.d(TAG, "userCertify onFailed() called with: errorCode = [" + code + "], errorMessage = [" + msg + "], e = [" + throwable + "]");

                        // Any failure whose message is empty is shown as the generic weak-network
                        // text instead.
                        String failText = TextUtils.isEmpty(msg) ? mContext.getString(R.string.network_no_or_weak) : msg;

                        mView.hideProgress();
                        mView.certifyFail(failText);
                    }
                });

    }


    /**
     * 进行人脸识别
     *
     * @param userCertifyBean   userCertifyBean
     * @param realName          姓名
     * @param identity           identity
     */
    private void faceCertify(final UserCertifyBean userCertifyBean, final String realName, final String identity) {
        // The orderNo from the server response is reused later by userCertifyResult, tying the
        // face comparison to that query. The literal "idCard" and the current user id are passed
        // as given.
        LogUtil.d(TAG, "faceCertify() called with: userCertifyBean = [" + userCertifyBean + "], name = [" + realName + "], identity = [" + identity + "]");

        //1、进行人脸识别
        TencentCloudFaceManager.TencentCloudFaceRequestBean tencentCloudFaceRequestBean = new TencentCloudFaceManager.TencentCloudFaceRequestBean(mContext,
                "idCard",
                UserInfoManager.getUserInfo().getUserId(),
                userCertifyBean.getFaceId(),
                userCertifyBean.getOrderNo(),
                userCertifyBean.getNonce(),
                userCertifyBean.getSign());
        // Unlike the server calls, this subscription's Disposable is not handed to addRxCall.
        mInteractor.faceCertify(tencentCloudFaceRequestBean).subscribe(new Observer<WbFaceVerifyResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WbFaceVerifyResult wbFaceVerifyResult) {
                LogUtil.d(TAG, "faceCertify onNext() called with: wbFaceVerifyResult = [" + wbFaceVerifyResult + "]");
                // Any emitted result, whatever its contents, moves on to the server query. The
                // pass or fail shown to the user comes from that query, not from
                // wbFaceVerifyResult.
                userCertifyResult(userCertifyBean.getOrderNo(), realName, identity);
            }

            @Override
            public void onError(Throwable e) {
                // Errors that are not CustomError leave text empty, so they end with the generic
                // weak-network message below.
                String text = "";

                if (e instanceof TencentCloudFaceManager.CustomError) {
                    TencentCloudFaceManager.CustomError error = ((TencentCloudFaceManager.CustomError) e);
                    WbFaceError wbFaceError = error.getError();
                    String customErrorCode = error.getErrorCode();
                    LogUtil.d(TAG, "faceCertify onError() called with: customErrorCode = [" + customErrorCode + "]");
                    if (wbFaceError == null) {
                        text = mContext.getString(R.string.network_no_or_weak);
                    } else {
                        String errorCode = wbFaceError.getCode();
                        LogUtil.d(TAG, "faceCertify onError() called with: wbFaceErrorCode = [" + errorCode + "]");
                        // customErrorCode picks the message source. "1000" gives the network
                        // message with the SDK code, and "1002" goes through the three code lists.
                        // "1001" or any other value gives the generic weak-network text.
                        switch (customErrorCode) {
                            case "1000":
                                text = mContext.getString(R.string.network_error_message_with_error_code, errorCode);
                                break;
                            case "1002":

                                //根据错误码返回错误文案给用户
                                if (isUseSdkErrorMessage(errorCode)) {
                                    text = wbFaceError.getDesc();
                                    break;
                                } else if (isUseNetworkErrorMessage(errorCode)) {
                                    text = mContext.getString(R.string.network_error_message_with_error_code, errorCode);
                                    break;
                                } else if (isUseNormalErrorMessage(errorCode)) {
                                    text = mContext.getString(R.string.normal_error_message_with_error_code, errorCode);
                                    break;
                                } else {
                                    // Returning skips hideProgress and certifyFail below. The
                                    // dialog stays up, and userCertifyResult's callbacks close it
                                    // and report the outcome.
                                    userCertifyResult(userCertifyBean.getOrderNo(), realName, identity);
                                    return;
                                }
                            // Nothing falls through into this case from "1002", since each of its
                            // branches ends in break or return.
                            case "1001":
                            default:
                                text = mContext.getString(R.string.network_no_or_weak);
                                break;
                        }
                    }
                }

                // An empty text from any branch, including an empty SDK description, is replaced
                // by the generic weak-network message before the failure is shown.
                String failText = TextUtils.isEmpty(text) ? mContext.getString(R.string.network_no_or_weak) : text;

                mView.hideProgress();
                mView.certifyFail(failText);
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 系统常见的error条件
     * <p>
     * 错误码为11000、11001、11002、41012、41013、41014。
     *
     * @param wbFaceErrorCode 当前失败的错误码
     * @return 是否是常见的error
     */
    public static boolean isUseNormalErrorMessage(String wbFaceErrorCode) {

        // Each code is compared with the literal on the left, so a null code returns false instead
        // of throwing, and a code must match one literal exactly.
        if ("11000".equals(wbFaceErrorCode) ||
                "11001".equals(wbFaceErrorCode) ||
                "11002".equals(wbFaceErrorCode) ||
                "41012".equals(wbFaceErrorCode) ||
                "41013".equals(wbFaceErrorCode) ||
                "41014".equals(wbFaceErrorCode)) {
            return true;
        }

        return false;
    }

    /**
     * 系统网络问题的error条件
     * <p>
     * 错误码为21100、21200、31100、31200、51100、51200。
     *
     * @param wbFaceErrorCode 当前失败的错误码
     * @return 是否是网络相关的error
     */
    public static boolean isUseNetworkErrorMessage(String wbFaceErrorCode) {

        // Same exact-match rule as isUseNormalErrorMessage. None of these six codes appears in the
        // other two lists, so the check order in faceCertify never changes their outcome.
        if ("21100".equals(wbFaceErrorCode) ||
                "21200".equals(wbFaceErrorCode) ||
                "31100".equals(wbFaceErrorCode) ||
                "31200".equals(wbFaceErrorCode) ||
                "51100".equals(wbFaceErrorCode) ||
                "51200".equals(wbFaceErrorCode)) {
            return true;
        }

        return false;
    }

    /**
     * 系统SDK的error条件
     * <p>
     * 错误码为41000 ~ 41008、41010、41011、400604、66660016 ~ 66660018。
     *
     * @param wbFaceErrorCode 当前失败的错误码
     * @return 是否是SDK相关的error
     */
    public static boolean isUseSdkErrorMessage(String wbFaceErrorCode) {
        // Checked first in faceCertify, where a match shows WbFaceError.getDesc to the user. 41009
        // is not listed, so it matches none of the lists and triggers the server query.
        if ("41000".equals(wbFaceErrorCode) ||
                "41001".equals(wbFaceErrorCode) ||
                "41002".equals(wbFaceErrorCode) ||
                "41003".equals(wbFaceErrorCode) ||
                "41004".equals(wbFaceErrorCode) ||
                "41005".equals(wbFaceErrorCode) ||
                "41006".equals(wbFaceErrorCode) ||
                "41007".equals(wbFaceErrorCode) ||
                "41008".equals(wbFaceErrorCode) ||
                "41010".equals(wbFaceErrorCode) ||
                "41011".equals(wbFaceErrorCode) ||
                "400604".equals(wbFaceErrorCode) ||
                "66660016".equals(wbFaceErrorCode) ||
                "66660017".equals(wbFaceErrorCode) ||
                "66660018".equals(wbFaceErrorCode)) {
            return true;
        }

        return false;
    }


    /**
     * 根据人脸识别的结果查询一次用户身份信息
     *
     * @param orderNo  订单号
     * @param realName 姓名
     * @param identity 身份证号
     */
    private void userCertifyResult(final String orderNo, final String realName, final String identity) {

        LogUtil.d(TAG, "userCertifyResult() called with: orderNo = [" + orderNo + "], name = [" + realName + "], identity = [" + identity + "]");


        // orderNo ties this query to the earlier face comparison; name and identity are sent again
        // alongside optType 1.
        UserCertifyResultRequest request = new UserCertifyResultRequest();
        request.setOptType(1);
        request.setOrderNo(orderNo);
        request.setRealName(realName);
        request.setIdentity(identity);

        // The same 20-second timeout as userCertify keeps a stalled query from leaving the dialog
        // open.
        mInteractor.userCertifyResult(request)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addRxCall(disposable);
                    }

                    @Override
                    public void onSuccess(String obj) {
                        LogUtil.d(TAG, "userCertifyResult onSuccess() called with: obj = [" + obj + "]");


                        // certifySuc runs before hideProgress. The event is posted and the
                        // identity status set only after both view calls.
                        mView.certifySuc();
                        mView.hideProgress();
                        sendSuccessEvent();

                        UserInfoManager.getUserInfo().setIdentityStatus(1);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        LogUtil.d(TAG, "userCertifyResult onFailed() called with: errorCode = [" + code + "], errorMessage = [" + msg + "], e = [" + throwable + "]");

                        // Server rejections and transport failures, including the timeout, both
                        // end the chain here with certifyFail.
                        String failText = TextUtils.isEmpty(msg) ? mContext.getString(R.string.network_no_or_weak) : msg;

                        mView.hideProgress();
                        mView.certifyFail(failText);
                    }
                });

    }

    /**
     * Posts the same tag 128 as CertifyPresenter.sendSuccessEvent. In this class it is called only
     * from userCertifyResult's success path.
     */
    public void sendSuccessEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 128;
        RxBus.getDefault().post(baseEvent);
    }

}
