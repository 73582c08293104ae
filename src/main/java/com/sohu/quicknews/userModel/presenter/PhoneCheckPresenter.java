/*
 * Checks whether the device's phone number can be used for one-step login and passes the result to
 * a CheckPhoneView. subscribeEvents asks PassportManager for the phone and operator with a 3000 ms
 * limit and reports the outcome of the check. It shows the result only for operator codes "00" and
 * "01"; any other code, an error or a timeout leads to showPhoneError.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.view.CheckPhoneView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PhoneCheckPresenter extends BasePresenter<CheckPhoneView, UserAccountApi> {
    private static final String TAG = "BindLoadingPresenter";
    /**
     * Milliseconds passed to timeout. If checkPhone does not emit within this time, the observer's
     * onError receives a TimeoutException.
     */
    private static final int TIMEOUT_MILLIS = 3000;

    public PhoneCheckPresenter(CheckPhoneView view) {
        super(view);
    }

    @Override
    protected UserAccountApi createModel(DisposableManager disposableManager) {
        return new UserAccountApi(disposableManager);
    }

    @Override
    protected void onEvent(EventItem event) {

    }


    /**
     * Each call starts a new check, and onSubscribe registers it with addDisposable.
     */
    public void subscribeEvents() {
        PassportManager.getInstance().checkPhone().timeout(TIMEOUT_MILLIS,TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to CheckPhoneBean before it is handled.
                        handleCheckPhoneResult((CheckPhoneBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error there is no bean, so the report carries empty operator and
                        // phone strings and shows the phone error.
                        ReportUtil.getInstance().reportEventVarargs(null, 0, 5, "", "", 2);
                        view.showPhoneError();
                        LogUtil.debug(TAG, "checkPhone onError :" + e.getMessage());
                    }

                    private void handleCheckPhoneResult(CheckPhoneBean bean) {
                        //判断是否可以使用一键登录
                        ReportUtil.getInstance().reportEventVarargs(null, 0, 5, ReportUtil.getOperatorName(bean.operator), bean.phone, 1);
                        LogUtil.debug(TAG, "checkPhone onNext phone:" + bean.phone + "; operator:" + bean.operator);
                        // Only the two listed operator codes lead to showCheckResult. Every other
                        // code shows the phone error, even though the check was reported as a
                        // success just above.
                        switch (bean.operator) {
                            case "00":
                            case "01":
                                view.showCheckResult(bean);
                                break;
                            default:
                                view.showPhoneError();
                                break;
                        }


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
