package com.sohu.quicknews.userModel.view;

/**
 * LoginView for the nickname screen, which can also toast and close itself.
 */
public interface RegisterView extends LoginView {

    void showToast(String msg);

    void closePage();
}
