/*
 * Starts a face-based identity check and sorts result codes into groups. submitCertify shows a
 * progress dialog and sends a UserCertifyRequest with auth type 2 through the interactor. On
 * failure it hides progress and shows an error; its success path only logs. submitCertifyResult
 * sends an order number with name and identity. On success it broadcasts an RxBus event, tells the
 * view face verification started and sets identity status 1. Three static helpers put string error
 * codes into the invalid-info, face-retry or system-error group by exact match.
 */
package com.sohu.businesslibrary.certifyModel.iPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.certifyModel.iInteractor.FaceCertifyInteractor;
import com.sohu.businesslibrary.certifyModel.iView.FaceCertifyView;
import com.sohu.businesslibrary.commonLib.bean.UserCertifyBean;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyResultRequest;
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

public class FaceCertifyPresenter extends BasePresenter<FaceCertifyView, FaceCertifyInteractor> {

    private static final String TAG = "FaceCertifyPresenter";
    /**
     * Used only to resolve string resources: the progress text and the fallback error message.
     */
    private Context context;

    public FaceCertifyPresenter(FaceCertifyView mView, Context context) {
        super(mView);
        this.context = context;
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    public void postCertifyEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 128;
        RxBus.getInstance().post(baseEvent);
    }

    /**
     * equals is called on each literal, so a null errorCode simply returns false. Matching is
     * exact and case-sensitive against six fixed codes.
     */
    public static boolean isInvalidInfoCode(String errorCode){
        if ("11000".equals(errorCode)
                || "11001".equals(errorCode)
                || "11002".equals(errorCode)
                || "41012".equals(errorCode)
                || "41013".equals(errorCode)
                || "41014".equals(errorCode)) {
            return true;
        }
        return false;
    }

    /**
     * Matches the same way as isInvalidInfoCode, over its own six codes. For example, "21100"
     * gives true and "21101" gives false.
     */
    public static boolean isFaceRetryCode(String errorCode){
        if ("21100".equals(errorCode)
                || "21200".equals(errorCode)
                || "31100".equals(errorCode)
                || "31200".equals(errorCode)
                || "51100".equals(errorCode)
                || "51200".equals(errorCode)) {
            return true;
        }
        return false;
    }

    /**
     * Holds fifteen codes of mixed length. The three helpers' sets do not overlap, so a code is in
     * at most one group. For example, "41009" is in none of them and gets false from all three.
     */
    public static boolean isSystemErrorCode(String errorCode){
        if ("41000".equals(errorCode)
                || "41001".equals(errorCode)
                || "41002".equals(errorCode)
                || "41003".equals(errorCode)
                || "41004".equals(errorCode)
                || "41005".equals(errorCode)
                || "41006".equals(errorCode)
                || "41007".equals(errorCode)
                || "41008".equals(errorCode)
                || "41010".equals(errorCode)
                || "41011".equals(errorCode)
                || "400604".equals(errorCode)
                || "66660016".equals(errorCode)
                || "66660017".equals(errorCode)
                || "66660018".equals(errorCode)
                ) {
            return true;
        }
        return false;
    }

    /**
     * The dialog opens before the request is built. In this method hideProgress is called only
     * from onFailed, because onSuccess only logs.
     */
    public void submitCertify(String realName, String identity) {
        LogUtil.logInfoWithTag(TAG, "userCertify() called with: name = [" + realName + "], identity = [" + identity + "]");
        view.showProgressDialog(context.getString(R.string.certify_progress_text));
        UserCertifyRequest submitInfoBean = new UserCertifyRequest();
        submitInfoBean.setRealName(realName);
        submitInfoBean.setIdentity(identity);
        // The auth type is fixed at 2 here; callers cannot choose another.
        submitInfoBean.setAuthType(2);
        // timeout signals a TimeoutException if nothing arrives within 20 seconds. observeOn then
        // runs every callback on the Android main thread, where the view calls below must happen.
        interactor.startFaceCertify(submitInfoBean)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserCertifyBean>() {
                    @Override
                    public void onSuccess(UserCertifyBean userCertifyBean) {
                        LogUtil.logInfoWithTag(TAG, "userCertify onSuccess() called with: userCertifyBean = [" + userCertifyBean + "]");
                    }

                    @Override
                    public void onFailed(int errorCode, String message, Throwable e) {
                        LogUtil.logInfoWithTag(TAG, "userCertify onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + message + "], e = [" + e + "]");
                        // TextUtils.isEmpty treats both null and "" as empty, so a missing server
                        // message falls back to the network_no_or_weak string. A non-empty message
                        // is shown as received.
                        String showMessage = TextUtils.isEmpty(message) ? context.getString(R.string.network_no_or_weak) : message;
                        view.hideProgress();
                        view.showFaceCertifyError(showMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends opt type 1 with the order number, name and identity. It opens no progress dialog of
     * its own, but it hides progress on either outcome.
     */
    private void submitCertifyResult(String orderId, String realName, String identity) {
        LogUtil.logInfoWithTag(TAG, "userCertifyResult() called with: orderNo = [" + orderId + "]" +
                ", name = [" + realName + "], identity = [" + identity + "]");
        UserCertifyResultRequest certifyResultRequest = new UserCertifyResultRequest();
        certifyResultRequest.setOptType(1);
        certifyResultRequest.setOrderNo(orderId);
        certifyResultRequest.setRealName(realName);
        certifyResultRequest.setIdentity(identity);

        interactor.getCertifyResult(certifyResultRequest)
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        LogUtil.logInfoWithTag(TAG, "userCertifyResult onSuccess() called with: obj = [" + obj + "]");
                        // The RxBus event is posted first, then the view is told verification
                        // started and progress is hidden, and only then is identity status 1 set
                        // locally.
                        postCertifyEvent();
                        view.onFaceVerifyStart();
                        view.hideProgress();
                        UserInfoManager.getUserInfo().setIdentityStatus(1);
                    }

                    @Override
                    public void onFailed(int errorCode, String message, Throwable e) {
                        LogUtil.logInfoWithTag(TAG, "userCertifyResult onFailed() called with: errorCode = [" + errorCode + "]" +
                                ", errorMessage = [" + message + "], e = [" + e + "]");
                        String showMessage = TextUtils.isEmpty(message) ? context.getString(R.string.network_no_or_weak) : message;
                        view.hideProgress();
                        view.showFaceCertifyError(showMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    protected FaceCertifyInteractor createInteractor(RXCallController rxController) {
        return new FaceCertifyInteractor(rxController);
    }
}
