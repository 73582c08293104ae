/*
 * Uploads a new avatar for the current user and updates the local copy on success. uploadAvatar
 * compresses the bitmap and sends the bytes with the current UserEntity through UserInfoApi. On
 * success it stores the returned picture URL on that entity, saves it, caches the bitmap through
 * HeadPhotoLoader, updates the view and posts a bus event through subscribeEvents. Failures go to
 * ErrorHandler, and an expired token opens a router page first.
 */
package com.sohu.quicknews.userModel.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.userModel.api.UserInfoApi;
import com.sohu.quicknews.userModel.bean.UserHeadPictureBean;
import com.sohu.quicknews.userModel.cache.HeadPhotoLoader;
import com.sohu.quicknews.userModel.util.ErrorHandler;
import com.sohu.quicknews.userModel.view.LoginSmsView;
import com.sohu.quicknews.userModel.view.LoginView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class UserHeadPresenter extends BasePresenter{

    private Context context;

    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createApiService(disposableManager);
    }

    /**
     * The context is kept for opening a router page when the upload's token has expired.
     */
    public UserHeadPresenter(LoginSmsView view, Context context) {
        super(view);
        this.context = context;
    }
    protected UserInfoApi createApiService(DisposableManager disposableManager) {
        return new UserInfoApi(disposableManager);
    }
    /**
     * 上传头像
     */
    public void uploadAvatar(final Bitmap bitmap) {
        ((LoginSmsView)view).showProgress("头像更换中...");
        // The UserEntity is read once here; the success callback updates and saves this same
        // object.
        final UserEntity userEntity = UserInfoManager.getCurrentUser();
        byte[] bytes = new byte[0];
        try {
            // 1024 * 512 evaluates to 524288 and is passed to compressBitmapToBytes as its size
            // argument.
            bytes = BitmapUtils.compressBitmapToBytes(bitmap, 1024 * 512);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((UserInfoApi) model).uploadAvatar(bytes,userEntity).subscribe(new ResponseObserver<UserHeadPictureBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(UserHeadPictureBean headPicture) {
                userEntity.setPic(headPicture.getPicUrl());
                UserInfoManager.saveUserInfo(userEntity);
                // The bitmap passed in is cached only after the server accepts it, together with
                // saving the new URL.
                HeadPhotoLoader.saveHeadBitmap(bitmap);
                ((LoginSmsView)view).hideProgress();
                ((LoginSmsView)view).showAvatarUpdated();
                // Posts the avatar-changed bus event last, after the user info and cached bitmap
                // are saved.
                subscribeEvents();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                // The view is cast to LoginView here, so the LoginSmsView given to the constructor
                // must also implement LoginView.
                ErrorHandler.showErrorWithDefault((LoginView) view, errorMessage, "修改头像失败");
            }

            @Override
            public void onTokenOverdue(String message) {
                // Opens router page 37 with the stored context before showing the token message.
                UriRouter.openPage(context, 37);
                ErrorHandler.showErrorMessage((LoginView) view, message);
            }

        });
        }

    /**
     * Posts an EventItem of type 90 on the RxBus singleton; it is static, so it needs no presenter
     * instance.
     */
    public static void subscribeEvents(){
        EventItem event = new EventItem();
        event.type = 90;
        RxBus.getInstance().post(event);
    }


    @Override
    protected void onEvent(com.sohu.commonLib.event.EventItem event) {

    }
}
