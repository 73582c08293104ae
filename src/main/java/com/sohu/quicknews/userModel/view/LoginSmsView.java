package com.sohu.quicknews.userModel.view;

/**
 * LoginView for the avatar screen, told when a new avatar is uploaded.
 */
public interface LoginSmsView extends LoginView {

    void showAvatarUpdated();
}
