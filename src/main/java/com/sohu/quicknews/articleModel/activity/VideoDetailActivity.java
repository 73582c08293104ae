/*
 * An activity with no layout resource (id 0), no presenter and empty setup, data, listener and
 * pointer-capture hooks, so it shows nothing of its own.
 */
package com.sohu.quicknews.articleModel.activity;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;

public class VideoDetailActivity extends BaseActivity {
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
