/*
 * Callbacks for a user-info editor that show each profile field, start avatar picking, report save
 * progress and outcome, show toasts and per-field errors, and hand back the current input.
 */
package com.sohu.quicknews.userModel.view;

import android.graphics.Bitmap;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface UserInfoView extends BaseView {

    /**
     * Takes an already decoded Bitmap, not a path or a URL.
     */
    void showAvatar(Bitmap route);

    void showNickname(String nickname);

    void showSwitch(Boolean on);

    void showGender(int gender);


    void showAge(int age);

    void showSignature(String signature);

    void showMobile(String mobile);




    void pickAvatar();

    void showLoading();

    void hideLoading();

    void showSaveSuccess();

    void showSaveError();



    void showToast(int messageRes);

    void showToast(String message);



    void chooseAvatar();

    void showFieldError(int type, String msg);

    /**
     * The only member that returns a value, so the presenter can pull the typed text from the
     * view.
     */
    String getInput();
}
