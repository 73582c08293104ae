/*
 * Chooses which phone-binding page to open by asking PassportManager for the network phone number
 * and operator code. checkPhone waits at most TIMEOUT_MILLIS for a result. Codes "00" and "01"
 * open the OAuth binding page with the bean. Any other code, an error or a timeout opens the
 * manual bind-phone page. The LoginInteractor it creates is not used by the methods shown.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.userModel.bean.CheckPhoneBean;
import com.sohu.businesslibrary.userModel.iInteractor.LoginInteractor;
import com.sohu.businesslibrary.userModel.iView.BindLoadingView;
import com.sohu.businesslibrary.userModel.passport.manager.PassportManager;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BindLoadingPresenter extends BasePresenter<BindLoadingView, LoginInteractor> {
    private static final String TAG = "BindLoadingPresenter";
    /**
     * Upper bound, in milliseconds, on how long checkPhone waits for PassportManager before
     * falling back.
     */
    private static final int TIMEOUT_MILLIS = 3000;

    public BindLoadingPresenter(BindLoadingView view) {
        super(view);
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    /**
     * 获取上网手机号并跳转到对应的绑定页面
     */
    public void checkPhone() {
        PassportManager.getInstance().checkPhone()
                .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<CheckPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CheckPhoneBean bean) {
                        LogUtil.logInfoWithTag(TAG, "checkPhone onNext phone:" + bean.phone + "; operator:" + bean.operator);
                        // switch on a String compares content, so only the two listed codes choose
                        // the OAuth page; an operator of "02", for example, takes the default
                        // branch.
                        switch (bean.operator) {
                            case "00":
                            case "01":
                                view.actionBindOAuthPage(bean);
                                break;
                            default:
                                view.actionBindPhonePage();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fallback page opens before logging, so a failed or timed-out check
                        // still moves the user on to manual binding.
                        view.actionBindPhonePage();
                        LogUtil.logInfoWithTag(TAG, "checkPhone onError :" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
