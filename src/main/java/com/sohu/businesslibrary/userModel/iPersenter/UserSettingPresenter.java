/*
 * Backs the settings screen: loading the avatar image, reading and clearing the image cache, and
 * signing out. The avatar and cache work each run as a one-shot Observable that emits a single
 * value, with the subscription kept through addDisposable. clearCache reloads the cache size once
 * clearing reports back. signOut needs the passport gid in SPUtil before logout runs, so it uses
 * the stored value or fetches one first. logout clears the user, closes the view, posts event 56
 * and opens the logout route.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.userModel.iInteractor.UserSettingInteractor;
import com.sohu.businesslibrary.userModel.iView.UserSettingView;
import com.sohu.businesslibrary.userModel.passport.manager.PassportManager;
import com.sohu.businesslibrary.userModel.utils.ReminderUtils;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserSettingPresenter extends BasePresenter<UserSettingView, UserSettingInteractor> {

    /**
     * Holds the same view that was passed to the base constructor.
     */
    private UserSettingView settingView;
    private Context context;

    public UserSettingPresenter(UserSettingView view,Context context) {
        super(view);
        this.settingView = view;
        this.context=context;
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController requestController) {
        return new UserSettingInteractor(requestController);
    }

    @Override
    protected void onEvent(BaseEvent event) {
        switch (event.eventType) {
            // The payload must be a String or null, because it is cast without a check; any other
            // type throws ClassCastException.
            case 31:
                mView.updateFontSizeDescripe((String) event.payload);
                break;
        }
    }

    public void loadAvatar(final Context context, String avatarUrl, final ImageView view) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The bitmap comes from the current user's avatar in UserInfoManager and is
                // emitted once, followed by completion.
                Bitmap bitmap = ImageLoaderUtil.loadBitmap(context, UserInfoManager.getUserInfo().getAvatar());
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d()).C5(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap s) throws Exception {
                        // Applies the loaded bitmap to the ImageView given by the caller.
                        view.setImageBitmap(s);
                    }
                });
        addDisposable(disposable);
    }

    public void loadCacheSize() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The string returned by ImageLoaderUtil.getCachePath is what the view receives as
                // the cache size.
                String size = ImageLoaderUtil.getCachePath();
                emitter.onNext(size);
                emitter.onComplete();
            }
        }).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d()).C5(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mView.updateCacheSize(s);
                    }
                });
        addDisposable(disposable);
    }

    public void clearCache() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The emitted empty string only signals that initGlide returned; its value is not
                // used.
                ImageLoaderUtil.initGlide();
                emitter.onNext("");
                emitter.onComplete();
            }
        }).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d()).C5(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // After the view is told that clearing finished, the size is read again so
                        // the displayed value reflects the cleared cache.
                        mView.clearCachefinish();
                        loadCacheSize();
                    }
                });
        addDisposable(disposable);
    }

    public void signOut() {
        // An empty or missing stored gid forces a fetch from PassportManager; a non-empty one
        // skips straight to logout.
        String gidTemp = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");
        if (!TextUtils.isEmpty(gidTemp)) {
            logout();
            return;
        }

        PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String gid) {
                // The fetched gid is stored under the same key before logout, so the next signOut
                // takes the short path.
                SPUtil.INSTANCE.putString("key_passport_gid", gid);
                LogUtil.logInfo("outLogin:gid:" + gid);
                logout();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logInfo("outLogin:getVerificationCode:LoginPresenter:Error:" + e.toString());
                // A failed gid fetch stops the sign-out. User data is kept, and only a failure
                // message with no server text is shown.
                ReminderUtils.showFailedMessage(mView, null, "退出登录失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void logout() {
        // Local user data is cleared first; then the view closes, the logout event is posted, and
        // the logout route is opened with the stored context.
        UserInfoManager.cleanUserInfo();
        mView.finishActivity();
        postLogoutEvent();
        Actions.build("sohu://com.sohu.infoNews/logout").withContext(context).navigationWithoutResult();
    }

    public void postLogoutEvent() {
        // Posts type 56 with an empty Bundle payload; UserHomePresenter handles 56 by calling
        // onRefreshComplete.
        BaseEvent event = new BaseEvent();
        event.payload = new Bundle();
        event.eventType = 56;
        RxBus.getInstance().post(event);
    }

}
