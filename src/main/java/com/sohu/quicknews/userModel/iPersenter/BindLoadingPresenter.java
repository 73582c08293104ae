/*
 * Chooses which phone-binding screen to open by asking the passport layer for the device's phone
 * number and operator, with a three-second limit. checkPhone subscribes to
 * PassportManager.checkPhone with the timeout applied and registers the subscription via
 * addRxCall. Operators "00" and "01" open the OAuth binding page with the CheckPhoneBean, and any
 * other operator opens the manual phone-binding page. An error, including the timeout, also opens
 * the manual page, so a slow or failed lookup still moves the user on.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.BindLoadingView;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BindLoadingPresenter extends BasePresenter<BindLoadingView, LoginInteractor> {
    private final static String TAG = "BindLoadingPresenter";

    /**
     * Measured in milliseconds. If the lookup emits nothing within 3000 ms, the timeout operator
     * signals onError, which opens the manual bind page.
     */
    private final static int TIME_OUT = 3000;

    public BindLoadingPresenter(BindLoadingView view) {
        super(view);
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController rxCallController) {

        return new LoginInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
    }


    public void checkPhone() {
        PassportManager.getInstance().checkPhone()
                .timeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<CheckPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onNext(CheckPhoneBean checkPhoneBean) {

                        LogUtil.d(TAG, "checkPhone onNext phone:" + checkPhoneBean.phone + "; operator:" + checkPhoneBean.operator);

                        // only operators "00" and "01" support quick OAuth binding
                        switch (checkPhoneBean.operator) {
                            case "00":
                            case "01":
                                mView.actionBindOAuthPage(checkPhoneBean);
                                break;

                            default:
                                mView.actionBindPhonePage();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is opened before logging, so the fallback does not depend on
                        // the log call.
                        mView.actionBindPhonePage();
                        LogUtil.d(TAG, "checkPhone onError :" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
