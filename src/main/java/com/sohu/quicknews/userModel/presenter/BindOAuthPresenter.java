/*
 * Binds a phone number to the current account through a chain of asynchronous steps, reporting
 * each step's outcome and counting failures. startBindPhone shows a loading message, stores the
 * phone and login source in fields, makes sure a passport gid is saved in SpUtil, then calls
 * fetchPassportLogin. That step runs a quick mobile login once and caches the returned bean;
 * checkBindPhone then queries the account through checkPhoneAndWechat, and submitBindMobile sends
 * the phone with the cached passport and token. On success the account info is updated and
 * persisted and event type 92 is posted. Every failure path ends in a showErrorToast overload,
 * which escalates after repeated failures.
 */
package com.sohu.quicknews.userModel.presenter;

import android.text.TextUtils;

import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ApiSubscriber;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.view.WithdrawStatusView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 绑定账户
 */
public class BindOAuthPresenter extends BasePresenter<WithdrawStatusView, UserAccountApi> {

    /**
     * Tag of the hosting activity, copied in the constructor. It goes out as the title of event 92
     * so this presenter can recognise its own broadcasts.
     */
    private String eventTag = "";
    private static final String TAG = "BindOAuthPresenter";

    /**
     * phone and loginSource are set by startBindPhone and read by every later step and its report
     * calls, so the flow expects startBindPhone to run first.
     */
    private String phone;
    private String loginSource;
    /**
     * Cached login result. It is assigned only in handleLoginData and never cleared here, so once
     * set, later attempts skip the passport login and go straight to checkBindPhone.
     */
    private PassportLoginData.PassportLoginBean passportLoginBean;
    /**
     * Failure counter shared by both showErrorToast overloads. It only grows, so once it passes 3
     * every further failure takes the escalated branch.
     */
    private int retryCount;

    public BindOAuthPresenter(WithdrawStatusView view) {
        super(view);
        // The view must be a BaseActivity; any other WithdrawStatusView implementation fails this
        // cast with a ClassCastException.
        eventTag = ((BaseActivity) view).mEventProducerTag;
    }

    @Override
    protected UserAccountApi createModel(DisposableManager disposableManager) {
        return new UserAccountApi(disposableManager);
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 92:
                //防止重复发送绑定成功
                if (!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)) {
                    return;
                }
                view.showWithdrawSuccess();
                break;
            default:
                break;
        }
    }

    public void subscribeEvents() {
        // Prefetches the gid only when none is stored. Unlike startBindPhone, it does not continue
        // into the bind flow, and errors are only logged.
        String gid = SpUtil.getInstance().getString("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGid()
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The emitted value is cast to String and saved under the same key
                            // that startBindPhone checks later.
                            saveGid((String) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.debug(TAG, e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }


                        private void saveGid(String gid) {
                            SpUtil.getInstance().putString("key_passport_gid", gid);
                        }
                    });
        }

    }


    /**
     * 准备绑定手机号码
     *
     * @param phone 手机号码
     */
    public void startBindPhone(String phone, String loginSource) {
        // The loading message is shown here, which is why checkBindPhone later calls
        // submitBindMobile with showLoading false.
        view.showMessage(StringUtil2.getString(R.string.bind_phone_loading));
        this.phone = phone;
        this.loginSource = loginSource;

        String gid = SpUtil.getInstance().getString("key_passport_gid");
        // With a stored gid the login step runs at once. Otherwise the gid is fetched first, and
        // fetchPassportLogin runs only from saveGid, so the flow goes on only if the gid source
        // emits a value.
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGid()
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Object o) {
                            saveGid((String) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed gid fetch is reported as a failed step and also counts
                            // toward retryCount through showBindError.
                            ReportUtil.getInstance().reportEventVarargs(null, 0, 6, ReportUtil.getOperatorName(BindOAuthPresenter.this.loginSource), BindOAuthPresenter.this.phone, 2);
                            showBindError();
                        }

                        @Override
                        public void onComplete() {

                        }


                        private void saveGid(String gid) {
                            SpUtil.getInstance().putString("key_passport_gid", gid);
                            fetchPassportLogin();
                        }
                    });
        } else {
            fetchPassportLogin();
        }

    }

    private void fetchPassportLogin() {
        // A login bean cached by an earlier attempt skips the login request, so a retry after a
        // later step fails starts again at checkBindPhone.
        if (passportLoginBean != null) {
            checkBindPhone();
            return;
        }
        PassportManager.getInstance().loginByMobileQuick()
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLoginData((PassportLoginData) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ReportUtil.getInstance().reportEventVarargs(null, 0, 6, ReportUtil.getOperatorName(loginSource), phone, 2);
                        showBindError();
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.debug(TAG, "bindPassport:onError:" + e.toString());
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleLoginData(PassportLoginData result) {
                        int code = result.getStatus();
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.debug(TAG, "bindPassport:onNext:status:" + result.getStatus());
                        LogUtil.debug(TAG, "bindPassport:onNext:data:" + result.data);
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        // Any status other than 200 is reported with that status and stops the
                        // flow. Status 200 is reported as success, and its data is cached before
                        // the flow continues.
                        if (code != 200) {
                            ReportUtil.getInstance().reportEventVarargs(null, code, 6, ReportUtil.getOperatorName(loginSource), phone, 2);
                            showBindError();
                            return;
                        }else{
                            ReportUtil.getInstance().reportEventVarargs(null, code, 6, ReportUtil.getOperatorName(loginSource), phone, 1);
                        }
                        passportLoginBean = result.getData();
                        checkBindPhone();
                    }

                });
    }

    private void checkBindPhone() {
        // The request body is an empty CommonRequest. The returned bean is not inspected, so any
        // success moves on to the bind submission.
        model.checkPhoneAndWechat(new CommonRequest())
                .subscribe(new ApiSubscriber<CheckPhoneAndWechatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CheckPhoneAndWechatBean result) {
                        ReportUtil.getInstance().reportEventVarargs(null, 0, 7, ReportUtil.getOperatorName(loginSource), phone, 1);
                        // Passes false because startBindPhone has already shown the loading
                        // message.
                        submitBindMobile(false);
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.debug(TAG, "checkBindPhoneNumber:onSuccess:");
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, CheckPhoneAndWechatBean errorData, Throwable error) {
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.debug(TAG, "checkBindPhoneNumber:onFailed errorCode:" + errorCode + "; errorMessage:" + errorMessage);
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        // The hard-failure, weak-failure and expired-token callbacks all end in
                        // showBindError and so all count toward retryCount.
                        showBindError();
                    }

                    @Override
                    public void onFailedWeak(String message, CheckPhoneAndWechatBean errorData) {
                        ReportUtil.getInstance().reportEventVarargs(null, -1, 7, ReportUtil.getOperatorName(loginSource), phone, 2);
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.debug(TAG, "checkBindPhoneNumber:onFailedWeak");
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        showBindError();
                    }

                    @Override
                    public void onTokenOverdue(String message) {
                        ReportUtil.getInstance().reportEventVarargs(null, 2, 7, ReportUtil.getOperatorName(loginSource), phone, 2);
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.debug(TAG, "checkBindPhoneNumber:onTokenOverdue");
                        LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                        showBindError();
                    }
                });
    }

    /**
     * 提交手机号码绑定
     *
     * @param showLoading 是否需要显示加载动画
     */
    public void submitBindMobile(boolean showLoading) {
        if (showLoading) {
            view.showMessage(StringUtil2.getString(R.string.bind_phone_loading));
        }
        // Reads passportLoginBean, so a fetchPassportLogin must have completed first; the mobile
        // number is the one stored by the last startBindPhone call.
        BindMobileRequestBean resetPasswordData = new BindMobileRequestBean();
        resetPasswordData.mobile = phone;
        resetPasswordData.passport = passportLoginBean.passport;
        resetPasswordData.passportToken = passportLoginBean.appSessionToken;

        model.bindMobile(resetPasswordData).subscribe(new ResponseObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object result) {
                handleBindSuccess((String) result);
            }

            private void handleBindSuccess(String cashId) {
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "bindPhone:onSuccess");
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // The local account record is marked as bound to this phone and persisted before
                // event 92 is posted.
                view.hideProgress();
                view.showAccountInfo();
                UserInfoManager.getAccountInfo().setIsBindMobile("1");
                UserInfoManager.getAccountInfo().setMobile(phone);
                UserInfoManager.persistAccount();
                postBindPhoneEvent();
                ReportUtil.getInstance().reportEventVarargs(null, 0, 8, ReportUtil.getOperatorName(loginSource), phone, 1);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable error) {
                ReportUtil.getInstance().reportEventVarargs(null, errorCode, 8, ReportUtil.getOperatorName(loginSource), phone, 2);
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "bindPhone:onFailed errorCode:" + errorCode + "; errorMessage:" + errorMessage);
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // A server failure shows the server's own message through the String overload,
                // which still counts toward retryCount.
                showErrorToast(errorMessage);
            }

            @Override
            public void onTokenOverdue(String message) {
                ReportUtil.getInstance().reportEventVarargs(null, 2, 8, ReportUtil.getOperatorName(loginSource), phone, 2);
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "bindPhone:onTokenOverdue");
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // An expired token is treated as a generic bind error rather than showing the
                // server's text.
                showBindError();
            }

        });
    }

    /**
     * The event carries this activity's tag, so this presenter's own onEvent ignores it while
     * other subscribers to type 92 react.
     */
    public void postBindPhoneEvent() {
        EventItem item = new EventItem();
        item.type = 92;
        item.title = eventTag;
        RxBus.getInstance().post(item);
    }

    /**
     * Passing 0 selects the default strings in showErrorToast(int).
     */
    private void showBindError() {
        showErrorToast(0);
    }

    private void showErrorToast(int msgResId) {
        view.hideProgress();
        // The pre-increment decides when to escalate. Failures one to three leave retryCount at 1,
        // 2 or 3 and show the network-error text; the fourth makes it 4, which shows the
        // bind-error text and switches the view to the card-binding option.
        if (++retryCount > 3) {
            // A non-zero msgResId would replace the default in either branch, but the only caller,
            // showBindError, always passes 0.
            view.showToast(msgResId == 0 ? R.string.bind_error_action : msgResId);
            view.showBindCard();
        } else {
            view.showToast(msgResId == 0 ? R.string.msg_net_error1 : msgResId);
        }
    }

    private void showErrorToast(String msg) {
        view.hideProgress();
        // Counts the same way as the int overload. The message is the same in both branches; the
        // only difference is the extra showBindCard call.
        if (++retryCount > 3) {
            view.showToast(msg);
            view.showBindCard();
        } else {
            view.showToast(msg);
        }
    }
}
