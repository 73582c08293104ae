/*
 * Binds the current account to the device's phone number through a quick passport login, showing
 * errors and falling back to the manual bind page after repeated failures. bind stores the number
 * and makes sure a passport GID is cached in SPUtil under "key_passport_gid", fetching it first
 * when missing. bindPassport then logs in once by mobile quick login and caches the login bean for
 * later attempts. checkBindPhoneNumber queries the bind type, and on success bindPhone sends the
 * number with the passport and session token. Success updates and saves the user info and posts
 * tag 92. Every failure path goes through onNetFailed, which counts failures in times.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.text.TextUtils;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseAllSubscriberX;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.BindOAuthView;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BindOAuthPresenter extends BasePresenter<BindOAuthView, LoginInteractor> {
    private static final String TAG = "BindOAuthPresenter";

    /**
     * Holds the result of the first status-200 quick login. Once set, later bind attempts skip the
     * login and go straight to checkBindPhoneNumber. bindPhone reads passport and appSessionToken
     * from it.
     */
    private PassportLoginData.PassportLoginBean mPassportLoginBean;

    /**
     * Set by bind. bindPhone reuses it both as the number to bind and as the mobile saved into the
     * user info.
     */
    private String mPhoneNumber;

    private String mOperator;

    /**
     * Failure count for the presenter's lifetime. Each onNetFailed overload increments it, and
     * from the fourth failure on the view is sent to the manual bind page.
     */
    private int times;

    /**
     * Holds the owning activity's producer tag. It is stamped on the tag-92 event so this
     * presenter can tell its own broadcast from one posted elsewhere.
     */
    private String mEventProducerTag = "";

    public BindOAuthPresenter(BindOAuthView view) {
        super(view);
        // The view is cast to BaseActivity, so it must be an activity of that type or construction
        // throws ClassCastException.
        mEventProducerTag = ((BaseActivity) view).mEventProducerTag;
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController rxCallController) {

        return new LoginInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        switch (event.requestTag) {
            // phone binding succeeded
            case 92:
                // A tag-92 event carrying this presenter's own producer tag is skipped, so this
                // page stays open after its own bind. One from another producer, or with an empty
                // producer, finishes the page.
                if (!TextUtils.isEmpty(event.eventProducer) && event.eventProducer.equals(mEventProducerTag)) {
                    break;
                }
                /*结束bind-oauth page*/
                mView.finishActivity();
            default:
                break;
        }
    }

    /**
     * Prefetches the passport GID only when none is cached and stores it so a later bind can skip
     * the fetch. Errors are only logged, and bind fetches again if the cache is still empty.
     */
    public void getGID() {

        String gid = SPUtil.INSTANCE.getString("key_passport_gid");

        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGID()
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addRxCall(d);
                        }

                        @Override
                        public void onNext(String gid) {
                            SPUtil.INSTANCE.putString("key_passport_gid", gid);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d(TAG, e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    public void bind(String phoneNumber, String operator) {
        // The dialog is shown before any network work, and each failure path hides it again
        // through onNetFailed.
        mView.showProgressDialog(StringUtil.getString(R.string.bind_phone_loading));

        mPhoneNumber = phoneNumber;
        mOperator = operator;

        String gid = SPUtil.INSTANCE.getString("key_passport_gid");

        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGID()
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addRxCall(d);
                        }

                        @Override
                        public void onNext(String gid) {
                            SPUtil.INSTANCE.putString("key_passport_gid", gid);

                            // bindPassport runs only after the fetched GID has been stored. A
                            // fetch error counts as one failure toward the limit.
                            bindPassport();
                        }

                        @Override
                        public void onError(Throwable e) {
                            onNetFailed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            bindPassport();
        }

    }

    private void bindPassport() {

        // A cached login is reused, so a retry after a failure in a later step does not log in
        // again.
        if (mPassportLoginBean != null) {
            checkBindPhoneNumber();
        } else {
            PassportManager.getInstance().loginByMobileQuick()
                    .subscribe(new Observer<PassportLoginData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addRxCall(d);
                        }

                        @Override
                        public void onNext(PassportLoginData passportLoginData) {
                            int status = passportLoginData.getStatus();

                            LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                            LogUtil.d(TAG, "bindPassport:onNext:status:" + passportLoginData.getStatus());
                            LogUtil.d(TAG, "bindPassport:onNext:data:" + passportLoginData.data);
                            LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                            /**
                             * 200:返回正常
                             *
                             */

                            if (status == 200) {
                                mPassportLoginBean = passportLoginData.getData();
                                checkBindPhoneNumber();
                            } else {
                                onNetFailed();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            onNetFailed();

                            LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                            LogUtil.d(TAG, "bindPassport:onError:" + e.toString());
                            LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }


    private void checkBindPhoneNumber() {

        mInteractor.checkPhoneBindType(new CommonRequest())
                .subscribe(new BaseResponseAllSubscriberX<CheckPhoneAndWechatBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(CheckPhoneAndWechatBean bean) {

                        // Any success moves on without inspecting the bean. false is passed
                        // because the dialog shown by bind is still up.
                        bindPhone(false);

                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "checkBindPhoneNumber:onSuccess:");
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, CheckPhoneAndWechatBean bean, Throwable throwable) {
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "checkBindPhoneNumber:onFailed errorCode:" + errorCode + "; errorMessage:" + errorMessage);
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                        onNetFailed();
                    }

                    @Override
                    public void onTokenOverdue(String errorMessage) {
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "checkBindPhoneNumber:onTokenOverdue");
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                        // An expired token at this step is counted as an ordinary failure, with
                        // the default network toast.
                        onNetFailed();
                    }

                });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(boolean showProgressDialog) {

        // Callers outside the chain can pass true to show the dialog. The chain passes false
        // because bind already showed it.
        if (showProgressDialog) {
            mView.showProgressDialog(StringUtil.getString(R.string.bind_phone_loading));
        }

        // mPassportLoginBean must already be set, as it is after a status-200 login in
        // bindPassport, since the passport and token are read from it here.
        BindMobileQuickRequestBean quickRequestBean = new BindMobileQuickRequestBean();
        quickRequestBean.mobile = mPhoneNumber;
        quickRequestBean.passport = mPassportLoginBean.passport;
        quickRequestBean.passportToken = mPassportLoginBean.appSessionToken;

        mInteractor.bindMobileQuick(quickRequestBean)
                .subscribe(new BaseResponseSubscriberX<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "bindPhone:onSuccess");
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                        mView.hideProgress();
                        mView.showAward();

                        // The user is marked bound with "1" and the new number, and the user info
                        // is saved before the tag-92 event is posted, so handlers of that event
                        // run after the update.
                        UserInfoManager.getUserInfo().setIsBindMobile("1");
                        UserInfoManager.getUserInfo().setMobile(mPhoneNumber);
                        UserInfoManager.saveCurrentUser();

                        sendEventBindPhoneSuccess();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "bindPhone:onFailed errorCode:" + errorCode + "; errorMessage:" + errorMessage);
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        // The server's message is shown as-is through the String overload, which
                        // counts toward the same failure limit.
                        onNetFailed(errorMessage);
                    }

                    @Override
                    public void onTokenOverdue(String errorMessage) {
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "bindPhone:onTokenOverdue");
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                        onNetFailed();
                    }
                });
    }

    /**
     * Stamps the event with this activity's producer tag, so this presenter's own eventCallBack
     * skips it while other handlers of tag 92 can react.
     */
    public void sendEventBindPhoneSuccess() {
        BaseEvent baseEvent = new BaseEvent();
        // phone binding succeeded
        baseEvent.requestTag = 92;
        baseEvent.eventProducer = mEventProducerTag;
        RxBus.getDefault().post(baseEvent);
    }


    /**
     * Zero means no custom message, so the defaults apply: network_no_or_weak for the first three
     * failures and bind_error_action from the fourth.
     */
    private void onNetFailed() {
        onNetFailed(0);
    }

    private void onNetFailed(int errorRes) {

        mView.hideProgress();
        times++;

        // after more than three failures fall back to the manual bind page
        if (times > 3) {
            // Example: times goes 1, 2, 3 with a network toast each time. On the fourth failure
            // times is 4, so the bind-error toast appears and the manual bind page opens. Since
            // times only grows, every later failure does the same.
            mView.showToast(errorRes == 0 ? R.string.bind_error_action : errorRes);
            mView.actionBindPhonePage();
            return;
        }

        mView.showToast(errorRes == 0 ? R.string.network_no_or_weak : errorRes);

    }

    /**
     * Counts the same way as the int overload, but the server message is shown both before and
     * after the limit. Only the switch to the manual page differs.
     */
    private void onNetFailed(final String errorMessage) {
        mView.hideProgress();
        times++;

        if (times > 3) {
            mView.showToast(errorMessage);
            mView.actionBindPhonePage();
            return;
        }

        mView.showToast(errorMessage);

    }

}
