/*
 * Drives the personal settings screen: it answers bus events for an expired token or a finished
 * font setting, reads and clears the image cache, loads the current user's avatar, and logs the
 * user out. Disk and network work runs on the RxJava io scheduler, and each result is handed back
 * to the view on the Android main thread. Each subscription is passed to addRxCall so the base
 * presenter holds it. Logout needs a stored passport gid first: if none is saved, one is fetched
 * and saved; then user data is cleared, the screen is closed and a logout event is posted on
 * RxBus.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.imageloadutil.GlideImageLoaderUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.userModel.iInteractor.UserSettingInteractor;
import com.sohu.quicknews.userModel.iView.BaseUserView;
import com.sohu.quicknews.userModel.iView.UserSettingView;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.utils.ReminderUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人设置界面
 */
public class UserSettingPresenter extends BasePresenter<UserSettingView, UserSettingInteractor> {

    private Context mContext;
    private UserSettingView mUserSettingView;

    /**
     * The view is also handed to the base class, which exposes it as mView; the rest of the class
     * reaches the view through mView.
     */
    public UserSettingPresenter(UserSettingView view, Context context) {
        super(view);
        mUserSettingView = view;
        mContext = context;
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController rxController) {
        return new UserSettingInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        // Only tags 60 and 31 are handled, and any other tag is ignored. Tag 31 expects event.data
        // to hold a String, because it is cast before being passed on, so a different payload
        // would throw ClassCastException.
        switch (event.requestTag) {
            // token 过期
            case 60:
                // An empty message is passed, so the view's token-expired prompt receives no
                // server text.
                mView.onTokenOverdue("");
                break;
            // 字体设置完成
            case 31:
                mView.updateFontSizeDescripe((String) event.data);
                break;
        }
    }

    /**
     * 更新缓存大小
     **/
    public void updateCacheCount() {
        // The string from ImageLoaderUtil.getCachePath() is what reaches updateCacheSize.
        // subscribeOn puts the lookup on the io scheduler wherever it sits in the chain, while
        // observeOn moves delivery to the main thread so the view may be touched.
        addRxCall(Observable.<String>create(emitter -> {
            emitter.onNext(ImageLoaderUtil.getCachePath());
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> mView.updateCacheSize(s)));
    }

    /**
     * 清空缓存
     **/
    public void clearCahe() {
        addRxCall(Observable.create(emitter-> {
            GlideImageLoaderUtil.clearCacheFiles();
            // The empty string carries no data; it only signals that clearing is done, since the
            // subscriber needs an onNext to run.
            emitter.onNext("");
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    mView.clearCachefinish();
                    // Re-reads the cache value after clearing so the screen shows the new figure
                    // rather than the old one.
                    updateCacheCount();
                }));
    }


    /**
     * 加载头像
     */
    public void loadImageView(Context context, final String url, final ImageView view) {
        addRxCall(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Runs on an io thread because the load is synchronous; the avatar address is read
                // from the current user info at subscription time.
                Bitmap bitmap = ImageLoaderUtil.loadBitmapSync(context, UserInfoManager.getUserInfo().getAvatar());
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread, where an ImageView must be changed.
                        view.setImageBitmap(bitmap);
                    }
                }));
    }

    /**
     * 退出登录
     */
    public void outLogin() {
        // The gid saved under this key decides the path: an empty or missing value forces a fetch
        // from PassportManager before logout goes on.
        String gid = SPUtil.INSTANCE.getString("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGID()
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the Disposable lets the base presenter own this fetch
                            // like its other calls.
                            addRxCall(d);
                        }

                        @Override
                        public void onNext(String gid) {

                            // Saving the gid first means a later logout takes the direct branch
                            // without another fetch.
                            SPUtil.INSTANCE.putString("key_passport_gid", gid);
                            LogUtil.d("outLogin:gid:" + gid);
                            realOutLogin();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d("outLogin:getVerificationCode:LoginPresenter:Error:" + e.toString());
                            // On failure the user stays logged in and only a failure prompt is
                            // shown; the cast holds because UserSettingView extends BaseUserView.
                            ReminderUtils.onNetFailed((BaseUserView) mView, null, "退出登录失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            realOutLogin();
        }

    }

    /**
     * Order matters: user info is cleared before the screen closes and before the event goes out,
     * so listeners for tag 56 already see the logged-out state.
     */
    private void realOutLogin(){
        //清除用户数据
        UserInfoManager.cleanUserInfo();
        //退出页面
        mView.finishActivity();
        //发送事件通知
        sendEventLogoutSuccess();
    }

    /**
     * 退出登录成功发送通知
     */
    public void sendEventLogoutSuccess() {
        BaseEvent event = new BaseEvent();
        event.data = new Bundle();
        // Tag 56 marks a successful logout on the bus; the empty Bundle carries no payload.
        event.requestTag = 56;
        RxBus.getDefault().post(event);
    }
}
