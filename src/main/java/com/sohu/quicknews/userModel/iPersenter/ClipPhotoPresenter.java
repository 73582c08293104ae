/*
 * Uploads a clipped avatar bitmap. It compresses the bitmap and sends the bytes through
 * UserSettingInteractor. On success it sets the cached user's picture audit status, saves the
 * user, requests a user info refresh, stores the bitmap as the local head file and closes the
 * screen. Failures and an overdue token are reported through ReminderUtils, which takes the view
 * cast to BaseUserView.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.quicknews.userModel.iInteractor.UserSettingInteractor;
import com.sohu.quicknews.userModel.iView.BaseUserView;
import com.sohu.quicknews.userModel.iView.ClipPhotoView;
import com.sohu.quicknews.userModel.manager.UserHeadPictureManager;
import com.sohu.quicknews.userModel.utils.ReminderUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class ClipPhotoPresenter extends BasePresenter<ClipPhotoView, UserSettingInteractor> {

    private Context mContext;

    public ClipPhotoPresenter(ClipPhotoView mView, Context context) {
        super(mView);
        mContext = context;
    }


    @Override
    protected void eventCallBack(BaseEvent basemessage) {

    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController controller) {
        return new UserSettingInteractor(controller);
    }

    public void modifyUserHead(final Bitmap bitmap) {
        mView.showProgressDialog("头像更换中...");

        // Starts as an empty array, so if compression throws IOException the upload still goes
        // ahead with zero bytes instead of stopping.
        byte[] bytes = new byte[0];
        try {
            // The limit passed to compressAndGenImage is 512 * 1024 = 524288.
            bytes = BitmapUtils.compressAndGenImage(bitmap, 512 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mInteractor.modifyUserUserHead(bytes).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
             }

            @Override
            public void onSuccess(String s) {
                // The entity is updated and saved before the refresh event is sent, so the refresh
                // carries the audit flag set to true. The bitmap captured by the final parameter
                // is then written as the head file.
                UserEntity entity = UserInfoManager.getUserInfo();
                entity.setPictureAuditStatus(true);
                UserInfoManager.saveUserInfo(entity);
                UserInfoManager.sendGetUserInfoEventBus();
                UserHeadPictureManager.saveHeadFile(bitmap);
                mView.hideProgress();
                mView.showPrompt(mContext.getResources().getString(R.string.modify_suc));
                mView.finishActivity();
            }

            @Override
            public void onFailed(int i, String errorMessage, Throwable throwable) {
                // Failure reporting is handed to ReminderUtils with the server message and a fixed
                // fallback text.
                ReminderUtils.onNetFailed((BaseUserView) mView, errorMessage, "修改头像失败");
            }

            @Override
            public void onTokenOverdue(String errorMessage) {
                //这里需要跳转到登录页面
                LoginLoadingActivity.smartStartLoginPage(mContext);
                // Runs after the login page has been opened, on the same view.
                ReminderUtils.onUserTokenOverdue((BaseUserView) mView, errorMessage);
            }
        });
    }
}
