/*
 * Changes the current user's nickname for a RegisterView. changeNickname shows progress and sends
 * the new name with the current UserEntity through the UserInfoApi model. On success it updates
 * and saves the local user, posts an event of type 91 on RxBus, then shows a toast, hides progress
 * and closes the page. Failures and token expiry are reported through ErrorHandler, which receives
 * the view cast to LoginView.
 */
package com.sohu.quicknews.userModel.presenter;

import android.content.Context;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.userModel.api.UserInfoApi;
import com.sohu.quicknews.userModel.util.ErrorHandler;
import com.sohu.quicknews.userModel.view.LoginView;
import com.sohu.quicknews.userModel.view.RegisterView;

import io.reactivex.disposables.Disposable;

public class NicknamePresenter extends BasePresenter {

    /**
     * Used only to open a page when the token has expired.
     */
    private Context context;

    public NicknamePresenter(RegisterView view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createRepository(client);
    }

    @Override
    protected void onEvent(EventItem event) {

    }

    protected UserInfoApi createRepository(DisposableManager client) {
        return new UserInfoApi(client);
    }

    public void changeNickname(final String nickname) {
        // The user is read before the request, and the same object is changed and saved on
        // success.
        final UserEntity user = UserInfoManager.getCurrentUser();
        ((RegisterView) view).showProgress("修改名称中...");
        ((UserInfoApi) model).updateNick(nickname, user)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The local user changes only after the server accepts the name; on
                        // failure the saved user is left untouched.
                        user.setNick(nickname);
                        UserInfoManager.saveUserInfo(user);
                        // The event is posted before the view closes, so subscribers see the saved
                        // nickname.
                        subscribeEvents();

                        ((RegisterView) view).showToast("修改成功");
                        ((RegisterView) view).hideProgress();
                        ((RegisterView) view).closePage();
                    }

                    @Override
                    public void onFailed(int statusCode, String message, Throwable throwable) {
                        // The cast requires the view to also implement LoginView; otherwise it
                        // throws ClassCastException.
                        ErrorHandler.showErrorWithDefault((LoginView) view, message, "修改名称失败");
                    }

                    @Override
                    public void onTokenOverdue(String message) {
                        // Opens page 37 through UriRouter, then shows the server's message.
                        UriRouter.openPage(context, 37);
                        ErrorHandler.showErrorMessage((LoginView) view, message);
                    }
                });
    }

    public void subscribeEvents() {
        EventItem eventItem = new EventItem();
        eventItem.type = 91;
        // Every RxBus subscriber watching for type 91 is notified; the method posts an event
        // rather than subscribing to one.
        RxBus.getInstance().post(eventItem);
    }
}
