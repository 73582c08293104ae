/*
 * LoginView extension driven by LoginPresenter2, whose cache calls reach showNickname and
 * showSaving.
 */
package com.sohu.quicknews.userModel.view;

public interface ProfileView extends LoginView {

    void showFlag(boolean fromPasswordLogin);

    void showSaving();

    void showNickname(String nickname);

    void showSignature(String signature);
}
