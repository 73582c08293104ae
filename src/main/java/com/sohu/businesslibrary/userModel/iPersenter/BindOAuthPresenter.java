/*
 * Binds a phone number to the logged-in account through a passport session and reports progress,
 * errors and success to a BindOAuthView. startBindPhone first makes sure a passport gid is stored
 * in SPUtil. bindPassport then gets or reuses the passport login data, checkBindPhoneNumber runs
 * the phone/wechat check, and bindPhone sends the mobile number with the passport credentials.
 * Each asynchronous step registers its subscription with addDisposable and starts the next step
 * only from its success callback, so the steps always run in that order. Failures along the chain
 * share errorCount. Success is broadcast on RxBus as event type 92, tagged with the hosting
 * activity's event tag.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.businesslibrary.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.businesslibrary.userModel.iInteractor.LoginInteractor;
import com.sohu.businesslibrary.userModel.iView.BindOAuthView;
import com.sohu.businesslibrary.userModel.passport.manager.PassportManager;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.passport.core.beans.PassportLoginData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BindOAuthPresenter extends BasePresenter<BindOAuthView, LoginInteractor> {
    private static final String TAG = "BindOAuthPresenter";
    /**
     * Counts failed attempts across the whole chain. Only handleBindFailure and showErrorToast
     * raise it, and nothing in this class lowers it, so counts build up across retries for the
     * presenter's lifetime.
     */
    private int errorCount;
    /**
     * Filled from the hosting activity's event producer tag. It marks the events this presenter
     * posts so that onEvent can recognise them.
     */
    private String eventTag = "";
    /**
     * Set by startBindPhone and read later by bindPhone, both for the request and for updating the
     * stored user.
     */
    private String phoneNumber;
    /**
     * Cached passport login data. Once it is set, later attempts skip the login-data request and
     * go straight to the check step. bindPhone reads its passport and appSessionToken fields
     * directly.
     */
    private PassportLoginData.PassportLoginBean passportLoginBean;
    private String operator;

    public BindOAuthPresenter(BindOAuthView mView) {
        super(mView);
        // The view must be a BaseActivity, otherwise this cast throws ClassCastException while the
        // presenter is being built.
        this.eventTag = ((BaseActivity) mView).mEventProducerTag;
    }

    /**
     * Handles server-reported bind failures and shows the server's own message. It also hides the
     * dialog opened by startBindPhone. Example: with errorCount at 3, the next failure makes it 4,
     * which is above 3, so the toast is followed by actionBindPhonePage. At counts 1 to 3 only the
     * toast appears.
     */
    private void handleBindFailure(String errorMessage) {
        view.hideProgress();
        errorCount = errorCount + 1;
        if (errorCount > 3) {
            view.showToast(errorMessage);
            view.actionBindPhonePage();
        } else {
            view.showToast(errorMessage);
        }
    }

    private void bindPassport() {
        // Reusing the cached bean means a retry after a later-step failure does not fetch the
        // login data again.
        if (null != passportLoginBean) {
            checkBindPhoneNumber();
        } else {
            PassportManager.getInstance().requestLoginData().subscribe(new Observer<PassportLoginData>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(PassportLoginData passportLoginData) {
                    int status = passportLoginData.getStatus();
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    LogUtil.logInfoWithTag(TAG, "bindPassport:onNext:status:" + passportLoginData.getStatus());
                    LogUtil.logInfoWithTag(TAG, "bindPassport:onNext:data:" + passportLoginData.data);
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    // Any status other than 200 counts as a failure. passportLoginBean stays null,
                    // so the next attempt requests the login data again.
                    if (status != 200) {
                        showDefaultError();
                    } else {
                        // Cache the bean before continuing, because bindPhone dereferences it.
                        passportLoginBean = passportLoginData.getData();
                        checkBindPhoneNumber();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showDefaultError();
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    LogUtil.logInfoWithTag(TAG, "bindPassport:onError:" + e.toString());
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void checkBindPhoneNumber() {
        // Only the success of the check matters here: the returned bean is not read before binding
        // continues.
        interactor.checkPhoneAndWechat(new CommonRequest()).subscribe(new BaseResponseSubscriberX<CheckPhoneAndWechatBean>() {
            @Override
            public void onSuccess(CheckPhoneAndWechatBean obj) {
                // Passes false because startBindPhone already showed the progress dialog. Passing
                // true would call showProgressDialog a second time.
                bindPhone(false);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "checkBindPhoneNumber:onSuccess:");
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable tr) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "checkBindPhoneNumber:onFailed errorCode:" + errorCode + "; errorMessage:" + errorMessage);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                // Check failures use the generic message rather than the server's text. This
                // differs from bind failures, which go through handleBindFailure.
                showDefaultError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onTokenOverdue(String msg) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "checkBindPhoneNumber:onTokenOverdue");
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                // An expired token is handled like any other failure of the check step.
                showDefaultError();
            }
        });
    }

    /**
     * 显示默认错误提示
     */
    private void showDefaultError() {
        showErrorToast(0);
    }

    /**
     * A resource id of 0 means there is no specific message. The first three failures then show
     * the weak-network text, and from the fourth on the bind-error text appears, followed by the
     * bind-phone page. A non-zero id is shown in both branches.
     */
    private void showErrorToast(@StringRes int errorMessage) {
        view.hideProgress();
        errorCount = errorCount + 1;
        if (errorCount > 3) {
            view.showToast(errorMessage == 0 ? R.string.bind_error_action : errorMessage);
            view.actionBindPhonePage();
        } else {
            view.showToast(errorMessage == 0 ? R.string.network_no_or_weak : errorMessage);
        }
    }

    /**
     * Posts event type 92 carrying this presenter's tag, so that onEvent can tell its own
     * broadcast apart from others.
     */
    public void notifyBindSuccess() {
        BaseEvent event = new BaseEvent();
        event.eventType = 92;
        event.tag = eventTag;
        RxBus.getInstance().post(event);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.eventType) {
            case 92:
                // An event carrying this presenter's own tag is ignored, so posting it does not
                // close this screen. An event with an empty tag or a different tag finishes the
                // activity.
                if (!TextUtils.isEmpty(baseEvent.tag) && baseEvent.tag.equals(eventTag)) {
                    return;
                }
                view.finishActivity();
                break;
            default:
        }
    }

    /**
     * Entry point of the bind chain. The progress dialog opened here stays up until a success or
     * failure handler hides it.
     */
    public void startBindPhone(String phone, String operator) {
        view.showProgressDialog(StringUtil.getStringRes(R.string.bind_phone_loading));
        this.phoneNumber = phone;
        this.operator = operator;
        // The gid must be stored before the passport login data is requested. An empty stored
        // value triggers a fetch first.
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid"))) {
            PassportManager.getInstance().requestGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(String s) {
                    // 本地保存 gid
                    SPUtil.INSTANCE.putString("key_passport_gid", s);
                    // The chain continues only after the gid has been saved.
                    bindPassport();
                }

                @Override
                public void onError(Throwable e) {
                    // A gid failure ends the attempt and counts toward errorCount like the later
                    // steps.
                    showDefaultError();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            bindPassport();
        }
    }

    /**
     * status controls only whether a progress dialog is shown. passportLoginBean must already be
     * set, since its passport and appSessionToken are read without a null check.
     */
    public void bindPhone(boolean status) {
        if (status) {
            view.showProgressDialog(StringUtil.getStringRes(R.string.bind_phone_loading));
        }
        BindMobileQuickRequestBean bean = new BindMobileQuickRequestBean();
        bean.mobile = this.phoneNumber;
        bean.passport = passportLoginBean.passport;
        bean.passportToken = passportLoginBean.appSessionToken;
        interactor.bindMobileQuick(bean).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String obj) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "bindPhone:onSuccess");
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                // On success the dialog is closed and the view is told first. Then the stored user
                // is marked as having a bound mobile with this number and saved, and the broadcast
                // goes out last.
                view.hideProgress();
                view.onBindFinished();
                UserInfoManager.getUserInfo().setIsBindMobile("1");
                UserInfoManager.getUserInfo().setMobile(phoneNumber);
                UserInfoManager.saveCurrentUser();
                notifyBindSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable tr) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "bindPhone:onFailed errorCode:" + errorCode + "; errorMessage:" + errorMessage);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                // Server failures keep the server's message, unlike the other steps, which show
                // the default text.
                handleBindFailure(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onTokenOverdue(String msg) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "bindPhone:onTokenOverdue");
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                showDefaultError();
            }
        });
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }

    /**
     * Prefetches the gid without starting a bind. Unlike startBindPhone, a failure here is only
     * logged and leaves errorCount unchanged.
     */
    public void requestPassportGid() {
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid"))) {
            PassportManager.getInstance().requestGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(String s) {
                    // 本地保存 gid
                    SPUtil.INSTANCE.putString("key_passport_gid", s);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.logInfoWithTag(TAG, e.toString());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
