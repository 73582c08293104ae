/*
 * Uploads a new avatar bitmap and updates the stored user and the cached head picture once the
 * server accepts it, then closes the screen. uploadHeadPicture compresses the bitmap, sends the
 * bytes through UserSettingInteractor, and routes failure and expired-token cases to
 * ReminderUtils.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.iInteractor.UserSettingInteractor;
import com.sohu.businesslibrary.userModel.iView.ClipPhotoView;
import com.sohu.businesslibrary.userModel.manager.UserHeadPictureManager;
import com.sohu.businesslibrary.userModel.utils.ReminderUtils;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.BitmapUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class ClipPhotoPresenter extends BasePresenter<ClipPhotoView, UserSettingInteractor> {

    private Context context;
    public ClipPhotoPresenter(ClipPhotoView mView, Context context) {
        super(mView);
        this.context = context;
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController controller) {
        return new UserSettingInteractor(controller);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    /**
     * The size passed to compression is 512*1024 = 524288. If compression throws IOException, data
     * stays the zero-length array and the upload still runs with it.
     */
    public void uploadHeadPicture(final Bitmap bitmap){
        view.showProgressDialog("头像更换中...");
        byte[] data = new byte[0];
        try {
            data = BitmapUtils.compressToBytes(bitmap,512*1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        interactor.uploadAvatar(data).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String obj) {
                // The picture audit flag is set and the user saved before postEvent66. The bitmap
                // is cached locally only after the server has accepted the upload.
                UserEntity entity = UserInfoManager.getUserInfo();
                entity.setPictureAuditStatus(true);
                UserInfoManager.saveUserInfo(entity);
                UserInfoManager.postEvent66();
                UserHeadPictureManager.saveHeadBitmap(bitmap);
                view.hideProgress();
                view.showPrompt(context.getResources().getString(R.string.modify_suc));
                view.finishActivity();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable tr) {
                // ReminderUtils gets both the server message and a fixed fallback text.
                ReminderUtils.showError(view, errorMessage, "修改头像失败");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onTokenOverdue(String msg) {
                // On an expired token the user is sent to the login route first, and then the
                // reminder is shown.
                Actions.build("infonews://sohu.com/native/login")
                        .withContext(context)
                        .navigationWithoutResult();
                ReminderUtils.showTokenOverdue(view, msg);
            }
        });
    }
}
