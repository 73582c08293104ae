/*
 * Provides no presenter, returns layout resource id 0, and leaves every setup hook and the
 * pointer-capture callback empty.
 */
package com.sohu.quicknews.articleModel.activity;

import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

/**
 *  收藏页
 */

public class CollectActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
    
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
