/*
 * Minimum view contract a presenter drives: showing and hiding progress.
 */
package com.sohu.quicknews.commonLib.mvp.view;

/**
 * @desp view层基类
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

}
