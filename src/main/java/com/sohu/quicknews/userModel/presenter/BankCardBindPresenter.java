/*
 * Sends a name, an identity number and a card number as one bind request and tells a
 * ResetPasswordView the outcome. bindBankcard packs the three strings into a BindBankcardBean and
 * sends it through BindBankcardApi. On success it hides progress, notifies the view and posts
 * event type 120 on the RxBus, which BankCardAuthResultPresenter answers by showing the
 * authentication result again.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.api.BindBankcardApi;
import com.sohu.quicknews.userModel.view.ResetPasswordView;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * @description 银行卡绑定
 **/
public class BankCardBindPresenter extends BasePresenter<ResetPasswordView, BindBankcardApi> {


    private static final String TAG = "BankCardAuthenticationC";

    public BankCardBindPresenter(ResetPasswordView view) {
        super(view);
    }

    @Override
    protected BindBankcardApi createModel(DisposableManager disposableManager) {
        return new BindBankcardApi(disposableManager);
    }


    /**
     * Empty on purpose: this presenter reacts to no bus events and only posts them.
     */
    @Override
    protected void onEvent(EventItem event) {
    }

    /**
     * 绑定银行卡
     *
     * @param realName  姓名
     * @param identity  身份证
     * @param bankcard  银行卡
     */
    public void bindBankcard(String realName,String identity,String bankcard) {
        BindBankcardBean bankcardBean=new BindBankcardBean();
        bankcardBean.setRealName(realName);
        bankcardBean.setBankcard(bankcard);
        bankcardBean.setIdentity(identity);
        // The subscription is registered with addDisposable in onSubscribe, like the other
        // requests of this presenter.
        model.bindBankcard(bankcardBean).subscribe(new ResponseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object result) {
                handleBindSuccess((String) result);
            }

            private void handleBindSuccess(String sign) {
                // Progress is hidden and the view is told of success before the bus event goes
                // out.
                view.hideProgress();
                view.onBindSuccess();
                subscribeEvents();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable error) {
                view.hideProgress();
                // Error code -2 gets a weak-network toast; every other code shows the generic
                // certification-failure message in the view.
                if (errorCode == -2) {
                    ToastUtils.makeToast(MApplication.mContext, R.string.request_network_failed_weak, 0.0F).display();
                } else {
                    view.showMessage(MApplication.mContext.getString(R.string.certify_fail));
                }
            }
        });
    }


    /**
     * Posts an EventItem of type 120 with no title, so any subscriber that handles that type
     * reacts, including BankCardAuthResultPresenter.
     */
    public void subscribeEvents() {
        EventItem item = new EventItem();
        item.type = 120;
        RxBus.getInstance().post(item);
    }
}
