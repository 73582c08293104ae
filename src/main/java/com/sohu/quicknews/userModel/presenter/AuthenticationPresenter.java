/*
 * Drives a SettingView and loads the user's identity status. subscribeEvents requests the
 * authentication state through the UserInfoApi model. It writes the returned status into the
 * account info held by UserInfoManager, then hands the same status to the view. Failures are only
 * logged. onEvent maps three event types to view calls and ignores the rest.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.api.UserInfoApi;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.view.SettingView;

import io.reactivex.disposables.Disposable;

public class AuthenticationPresenter extends BasePresenter {

    /**
     * The object returned here becomes the model that subscribeEvents casts to UserInfoApi, so an
     * override must keep returning that type.
     */
    protected UserInfoApi createRepository(DisposableManager client) {
        return new UserInfoApi(client);
    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createRepository(client);
    }


    public AuthenticationPresenter(SettingView view) {
        super(view);
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            // The view is given an empty string as its value.
            case 60:
                ((SettingView) view).showValue("");
                break;
            case 92:
                ((SettingView) view).showLogoutConfirm();
                break;
            case 93:
                ((SettingView) view).showCacheCleared();
                break;

        }
    }

    public void subscribeEvents() {
        ((UserInfoApi) model).getUserAuthentication()
                .subscribe(new ResponseObserver<UserAuthenticationBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the presenter's client so it can be disposed
                        // later.
                        client.add(d);
                    }

                    @Override
                    public void onSuccess(UserAuthenticationBean userAuthenticationBean) {
                        int status = userAuthenticationBean.getStatus();
                        // The shared account info is updated before the view, so other readers of
                        // UserInfoManager get the same status the view shows.
                        UserInfoManager.getAccountInfo().setIdentityStatus(status);
                        ((SettingView) view).showPushStatus(status);
                    }

                    @Override
                    public void onFailed(int statusCode, String message, Throwable throwable) {
                        // Nothing reaches the view on failure, so it keeps whatever status it
                        // showed before.
                        LogUtil.error(throwable);
                    }

                });
    }

}
