/*
 * Lets presenters show and hide a progress indicator on their view.
 */
package com.sohu.commonLib.base.mvp;

public interface BaseView {
    void showProgress();

    void hideProgress();
}
