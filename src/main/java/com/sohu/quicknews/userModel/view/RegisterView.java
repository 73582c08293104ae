package com.sohu.quicknews.userModel.view;

/**
 * Adds no methods; it is LoginView under its own type.
 */
public interface RegisterView extends LoginView {

}
