/*
 * Presenter for a profile screen that shows an image-cache path, clears the in-memory image cache,
 * loads the current user's avatar bitmap and logs the user out. The cache work runs in
 * Observable.create blocks on the io scheduler and delivers results to the ProfileView on the
 * Android main thread, with each subscription passed to addDisposable. Logout first makes sure a
 * passport gid is stored under key_passport_gid, fetching and saving one if it is absent, and then
 * calls UserInfoApi.logout. A successful logout clears the stored user, adjusts the view and posts
 * an RxBus event. onEvent reacts to two bus event types by updating the signature or blanking the
 * user name.
 */
package com.sohu.quicknews.userModel.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.imageloadutil.GlideImageLoaderUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.userModel.api.UserInfoApi;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.util.ErrorHandler;
import com.sohu.quicknews.userModel.view.LoginView;
import com.sohu.quicknews.userModel.view.ProfileView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter2 extends BasePresenter {
    private ProfileView loginView;
    private Context context;


    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        // Delegates to createLoginModel, whose UserInfoApi return type is what keeps the
        // (UserInfoApi) model cast in requestLogout valid.
        return createLoginModel(disposableManager);
    }

    /**
     * Keeps its own ProfileView reference as well as passing it to the base class; the methods
     * below reach the view through the inherited view field.
     */
    public LoginPresenter2(ProfileView loginView, Context context) {
        super(loginView);
        this.loginView = loginView;
        this.context = context;
    }

    /**
     * Protected hook so a subclass can supply a different UserInfoApi built with the same
     * DisposableManager.
     */
    protected UserInfoApi createLoginModel(DisposableManager disposableManager) {
        return new UserInfoApi(disposableManager);
    }


    @Override
    protected void onEvent(EventItem item) {
        // Only types 31 and 60 are handled; any other event type is ignored.
        switch (item.type) {

            // item.data must hold a String for this type, otherwise the cast throws
            // ClassCastException.
            case 31:
                ((ProfileView) view).showSignature((String) item.data);
                break;

            // Blanks the shown user name by passing an empty string.
            case 60:
                ((ProfileView) view).showUserName("");
                break;

        }
    }

    public void subscribeEvents() {
        // The create block, and so the cache-path read, runs on an io thread because of
        // subscribeOn, and onCacheLoaded runs on the main thread because of observeOn; putting
        // subscribeOn after observeOn does not change which thread each side runs on.
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                readCache(emitter);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        onCacheLoaded(result);
                    }
                }));
    }

    /**
     * Emits a single item, the path from ImageLoaderUtil.getCachePath, and then completes.
     */
    private static void readCache(ObservableEmitter emitter) throws Exception {
        emitter.onNext(ImageLoaderUtil.getCachePath());
        emitter.onComplete();
    }

    /**
     * Runs on the main thread and hands the path string to the view's showNickname.
     */
    private void onCacheLoaded(String result) throws Exception {
        // 设置缓存
        ((ProfileView) view).showNickname(result);

    }

    public void clearCache() {
        // Uses the same threading as subscribeEvents: the clear runs on io and the follow-up runs
        // on the main thread.
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emptyCache(emitter);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        onCacheCleared(result);
                    }
                }));
    }

    /**
     * The empty string only signals that the clear has finished; onCacheCleared does not read the
     * value.
     */
    private static void emptyCache(ObservableEmitter emitter) throws Exception {
        GlideImageLoaderUtil.clearMemory();
        emitter.onNext("");
        emitter.onComplete();
    }

    /**
     * Calls subscribeEvents again so the shown cache path is re-read after the clear; each call
     * adds another disposable.
     */
    private void onCacheCleared(String result) throws Exception {
        // 缓存清除完毕
        ((ProfileView) view).showSaving();

        // 重新读取缓存
        subscribeEvents();
    }


    /**
     * Decodes the picture of UserInfoManager's current user with loadBitmapSync on an io thread,
     * then sets the bitmap on the given ImageView on the main thread.
     */
    public void loadImage(final Context context, String url, final ImageView view) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The current user is read inside the io block, so the user at subscription time
                // decides which picture loads.
                UserEntity user = UserInfoManager.getCurrentUser();
                emitter.onNext(ImageLoaderUtil.loadBitmapSync(context, user.getPic()));
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    // The raw Consumer receives Object, so the item is cast back to Bitmap before
                    // it is set on the view.
                    @Override
                    public void accept(Object s) throws Exception {
                        setBitmap((Bitmap) s);
                    }

                    public void setBitmap(Bitmap bitmap) throws Exception {
                        view.setImageBitmap(bitmap);
                    }
                }));
    }


    /**
     * Logout needs a passport gid in SpUtil: when none is stored, one is fetched first and
     * requestLogout runs from that callback; otherwise requestLogout runs at once.
     */
    public void logout() {
        if (TextUtils.isEmpty(SpUtil.getInstance().getString("key_passport_gid"))) {
            // The getGID subscription is registered through addDisposable in onSubscribe, like the
            // other requests here.
            PassportManager.getInstance().getGID().subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onNext(Object entity) {
                    saveGid((String) entity);
                }

                // The gid is saved before the logout request, so a later logout finds it stored
                // and skips the fetch.
                public void saveGid(String entity) {
                    SpUtil.getInstance().putString("key_passport_gid", entity);
                    LogUtil.debug("outLogin:gid:" + entity);
                    requestLogout();
                }


                @Override
                public void onError(Throwable e) {
                    // A failed gid fetch ends the logout attempt. The view, cast to LoginView,
                    // gets no message, only the default logout-failed text.
                    LogUtil.debug("outLogin:getVerificationCode:LoginPresenter:Error:" + e.toString());

                    ErrorHandler.showErrorWithDefault((LoginView) view, null, "退出登录失败");
                }

                // Nothing is needed on completion, because onNext already starts the logout
                // request.
                @Override
                public void onComplete() {
                }

            });
            // Returning here stops requestLogout from running a second time, since the gid
            // callback above starts it.
            return;
        }

        requestLogout();
    }

    private void requestLogout() {
        // Sends the current UserEntity to UserInfoApi.logout; the model cast holds because
        // createModel builds a UserInfoApi.
        UserEntity user = UserInfoManager.getCurrentUser();
        ((UserInfoApi) model).logout(user).subscribe(new ResponseCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data, Object o) {
                onResult(data, (String) o);
            }

            @Override
            public void onSuccess(Object data) {
                onLogoutSuccess((String) data);
            }

            public void onResult(String data, String o) {
            }


            // User info is cleared before the view update and before sendLogoutEvent, so it is
            // already gone when the event is posted.
            public void onLogoutSuccess(String data) {
                UserInfoManager.cleanUserInfo();
                ((ProfileView) view).applyContentHeight();
                sendLogoutEvent();
            }


            @Override
            public void onError(String data) {
                // Shows the server's message string through ErrorHandler as it is.
                ErrorHandler.showErrorMessage((LoginView) view, data);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                // Passes msg, with the logout-failed text as the default.
                ErrorHandler.showErrorWithDefault((LoginView) view, msg, "退出登录失败");

            }
        });

    }

    /**
     * Posts an EventItem of type 56 that carries an empty Bundle on the RxBus singleton;
     * requestLogout calls it after a successful logout.
     */
    public void sendLogoutEvent() {
        EventItem item = new EventItem();
        Bundle bundle = new Bundle();
        item.data = bundle;
        item.type = 56;
        RxBus.getInstance().post(item);
    }
}
